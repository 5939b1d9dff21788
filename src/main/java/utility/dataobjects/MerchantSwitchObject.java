/*
 * Pairs a merchant with a switch: a numeric id for each, the merchant's number as text, and
 * display names for both. All fields are null until set, and the getters return them unchanged.
 */
package utility.dataobjects;

public class MerchantSwitchObject {
    /**
     * The ids are Long objects, so an unset id reads back as null, and unboxing it to a long
     * throws NullPointerException.
     */
    private Long 	merchantID 		= null;
    private String 	merchantNumber  = null;
    private Long 	switchID 		= null;
    private String	merchantName	= null;
    private String	switchName		= null;
    
    public MerchantSwitchObject() {
    }
    public Long getMerchantID() {
        return merchantID;
    }
    public String getMerchantNumber() {
        return merchantNumber;
    }
    public Long getSwitchID() {
        return switchID;
    }
    public void setMerchantID(Long inLong) {
        this.merchantID = inLong;
    }
    public void setMerchantNumber(String inString) {
        this.merchantNumber = inString;
    }
    public void setSwitchID(Long inLong) {
        this.switchID = inLong;
    }
    public String getMerchantName() {
        return merchantName;
    }
    public String getSwitchName() {
        return switchName;
    }
    public void setMerchantName(String string) {
        merchantName = string;
    }
    public void setSwitchName(String string) {
        switchName = string;
    }
}
