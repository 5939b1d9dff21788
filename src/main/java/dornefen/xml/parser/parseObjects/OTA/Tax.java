/*
 * Holds one tax line as three strings, an amount, a code and a decimal-places value, each null
 * until set; nothing is parsed or validated, so values come back exactly as stored.
 */
package dornefen.xml.parser.parseObjects.OTA;

/**
 * Class Tax contains the attributes Amount, TaxCode and DecimalPlaces
 *
 */

public class Tax {

    private String amount=null;
    private String code=null;
    private String decimalPlaces=null;

    public Tax() {

    }

    public  String getAmount() {
        return amount;
    }

    public  String getCode() {
        return code;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDecimalPlaces()
    {
        return decimalPlaces;
    }

    public void setDecimalPlaces(String value)
    {
        decimalPlaces=value;
    }
}
