/*
 * Carries four strings to the code that creates the merchant and validates none of them; every
 * field starts null until set.
 */
package utility;

import java.io.Serializable;

/**
 * The details needed to create a bare merchant; without a url one is made from the company name.
 */
public class CreateBasicCompanyDTO implements Serializable {

    /**
     * Fixed at 1 so serialized copies still read back after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private String companyName;
    /**
     * VAT and registration numbers are kept as text, so leading zeros and separators in them
     * survive unchanged.
     */
    private String vatNumber;
    private String registrationNumber;
    private String url;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
