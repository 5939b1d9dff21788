/*
 * Pairs a phone number with a use-type string. Both start as null and are stored exactly as set,
 * with no format or value checks.
 */
package utility.dataobjects;

public class Telephone {

    private String phoneNumber = null;
    private String phoneUseType = null;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneUseType() {
        return phoneUseType;
    }

    public void setPhoneNumber(String string) {
        phoneNumber = string;
    }

    public void setPhoneUseType(String string) {
        phoneUseType = string;
    }

}
