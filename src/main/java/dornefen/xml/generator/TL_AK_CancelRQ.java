/*
 * Builds the text of a cancel-booking XML request. setXmlPacket concatenates the header with
 * point-of-sale, provider-credential and PNR values into one string, and getXmlPacket then returns
 * that string. setXmlHeader affects only packets built after it is called.
 */
package dornefen.xml.generator;

public class TL_AK_CancelRQ {

   private String xmlHeader = "<?xml version=\"1.0\" ?>";
   /**
    * Null until setXmlPacket runs, so getXmlPacket returns null before the first build.
    */
   private String xmlPacket = null;

   public TL_AK_CancelRQ() {
   }

   public String getXmlPacket() {
      return xmlPacket;   
   }

   public void setXmlPacket(String pseudoCityCode, String ISOCurrency, String requestorIDType,String requestorID, String providerName, String providerSystem, String providerUserID, String providerPassword, String system, String PNR) {

      // Arguments go between the tags as given, with no whitespace between elements, and a null
      // argument is written as the text null.
      xmlPacket = xmlHeader +
                  "<CANCELBOOKING>" +
                     "<POS>" +
                     "<Source PseudoCityCode=" + "\"" + pseudoCityCode + "\" " +
                     "ISOCurrency=" + "\"" + ISOCurrency + "\" " + "ISOCountry=\"CPT\">" +
                        "<RequestorID Type=" + "\"" + requestorIDType + "\" " + "ID=" + "\"" + requestorID + "\"" + "/>" +
                     "</Source>" +
                     "<TPA_Extensions>" +
                        "<Provider>" +
                           "<Name>" +  providerName + "</Name>" +
                           "<System>" + providerSystem + "</System>" +
                           "<Userid>" + providerUserID + "</Userid>" +
                           "<Password>" + providerPassword + "</Password>" +
                        "</Provider>" +
                     "</TPA_Extensions>" +
                     "</POS>" +
                     "<PNR>" + PNR + "</PNR>";
      xmlPacket = xmlPacket + "</CANCELBOOKING>";
   }

   public String getXmlHeader() {
      return xmlHeader;
   }

   public void setXmlHeader(String xmlHeader) {
      this.xmlHeader = xmlHeader;
   }

}
