package utility.dataobjects;

/**
 * An address object.
 */
public class TL_AK_EOTRQ_Address {
    
    /**
     * Unlike the other fields, FormattedInd starts as "0" and Type starts as an empty string. An
     * address that was never set up returns these values instead of null.
     */
    private String FormattedInd="0";
    private String Type = "";
    private String StreetNmbr=null;
    private String CityName=null;
    private String PostalCode=null;
    private String StateProv=null;
    private String CountryName=null;
    
    	/**
     * Returns the cityName.
     * @return String
     */
    public String getCityName() {
        return CityName;
    }
    
    /**
     * Returns the countryName.
     * @return String
     */
    public String getCountryName() {
        return CountryName;
    }
    
    /**
     * Returns the formattedInd.
     * @return String
     */
    public String getFormattedInd() {
        // Returns "0" until a value is set. Setting null replaces that default, and nothing
        // restores it.
        return FormattedInd;
    }
    
    /**
     * Returns the postalCode.
     * @return String
     */
    public String getPostalCode() {
        return PostalCode;
    }
    
    /**
     * Returns the stateProv.
     * @return String
     */
    public String getStateProv() {
        return StateProv;
    }
    
    /**
     * Returns the streetNmbr.
     * @return String
     */
    public String getStreetNmbr() {
        return StreetNmbr;
    }
    
    /**
     * Returns the type.
     * @return String
     */
    public String getType() {
        // Returns an empty string, not null, until a value is set.
        return Type;
    }
    
    /**
     * Sets the cityName.
     * @param cityName The cityName to set
     */
    public void setCityName(String cityName) {
        CityName = cityName;
    }
    
    /**
     * Sets the countryName.
     * @param countryName The countryName to set
     */
    public void setCountryName(String countryName) {
        CountryName = countryName;
    }
    
    /**
     * Sets the formattedInd.
     * @param formattedInd The formattedInd to set
     */
    public void setFormattedInd(String formattedInd) {
        // Any string is accepted, including null. This class gives the value no meaning.
        FormattedInd = formattedInd;
    }
    
    /**
     * Sets the postalCode.
     * @param postalCode The postalCode to set
     */
    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }
    
    /**
     * Sets the stateProv.
     * @param stateProv The stateProv to set
     */
    public void setStateProv(String stateProv) {
        StateProv = stateProv;
    }
    
    /**
     * Sets the streetNmbr.
     * @param streetNmbr The streetNmbr to set
     */
    public void setStreetNmbr(String streetNmbr) {
        StreetNmbr = streetNmbr;
    }
    
    /**
     * Sets the type.
     * @param type The type to set
     */
    public void setType(String type) {
        // Passing null here replaces the empty-string default, so getType can then return null.
        Type = type;
    }
    
}
