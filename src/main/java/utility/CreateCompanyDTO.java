/*
 * Gathers the twelve values of the company creation form into one Serializable bean with getters
 * and setters and no logic. Nothing is validated or defaulted here, so every field is null until
 * set. Only companyType is not a string.
 */
package utility;

import java.io.Serializable;

/**
 * The details entered to create a company (a merchant with its member, contact and travel agency): companyType is the MerchantType id and pseudo the Galileo pseudo city code.
 */
public class CreateCompanyDTO implements Serializable {

    /**
     * Fixed at 1 so a serialized instance still reads back after compatible field changes;
     * changing it breaks reading earlier copies.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String url;
    private String vatNumber;
    /**
     * A boxed Long, so a type not yet chosen stays null rather than 0; unboxing it into a long
     * while it is null throws NullPointerException.
     */
    private Long companyType;
    /**
     * Phone and fax numbers are strings, so a leading zero or plus sign and any spaces are kept
     * exactly as entered.
     */
    private String phoneNumber;
    private String faxNumber;
    private String email;
    /**
     * address1 and address2 are two free text lines, and this class requires neither. The postcode
     * is text too, so a code such as 0081 keeps its leading zero.
     */
    private String address1;
    private String address2;
    private String city;
    private String postcode;
    private String pseudo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public Long getCompanyType() {
        return companyType;
    }

    public void setCompanyType(Long companyType) {
        this.companyType = companyType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPseudo() {
        return pseudo;
    }

    public void setPseudo(String pseudo) {
        this.pseudo = pseudo;
    }
}
