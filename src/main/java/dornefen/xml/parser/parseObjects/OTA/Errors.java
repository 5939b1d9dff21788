/*
 * Carries one error's message and type as two strings, both null until set and returned exactly as
 * stored, with no validation or formatting.
 */
package dornefen.xml.parser.parseObjects.OTA;

public class Errors {

   private String errorMessage = null;
   private String errorType = null;


   public Errors() {
   }

   public String getErrorMessage() {
      return errorMessage;
   }

   public String getErrorType() {
      return errorType;
   }

   public void setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
   }

   public void setErrorType(String errorType) {
      this.errorType = errorType;
   }



}
