/*
 * Holds one payment entry as five strings: RPH, card code, card number, expiry date and FOPType.
 * All are null until set and returned exactly as stored.
 */
package dornefen.xml.parser.parseObjects.OTA;

public class FormOfPayment {

   private String RPH = null;
   private String cardCode = null;
   /**
    * Kept as text, so leading zeros and any separators survive exactly as supplied.
    */
   private String cardNumber = null;
   private String ExpireDate = null;
   private String FOPType = null;

   public FormOfPayment() {
   }

   public String getCardCode() {
      return cardCode;
   }

   public String getCardNumber() {
      return cardNumber;
   }

   /**
    * The expiry date is a string in whatever format the caller used, and nothing here checks or
    * parses it.
    */
   public String getExpireDate() {
      return ExpireDate;
   }

   public String getFOPType() {
      return FOPType;
   }

   public String getRPH() {
      return RPH;
   }

   public void setCardCode(String cardCode) {
      this.cardCode = cardCode;
   }

   public void setCardNumber(String cardNumber) {
      this.cardNumber = cardNumber;
   }

   public void setExpireDate(String ExpireDate) {
      this.ExpireDate = ExpireDate;
   }

   public void setFOPType(String FOPType) {
      this.FOPType = FOPType;
   }

   public void setRPH(String RPH) {
      this.RPH = RPH;
   }

}
