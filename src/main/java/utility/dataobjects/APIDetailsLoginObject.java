/*
 * Mutable holder for one set of booking-engine login details, tied to a travel agency, a booking
 * engine given by ID and name, and a company. Every field starts null and is package-private, so
 * code in utility.dataobjects can also read and write it without the accessors.
 */
package utility.dataobjects;

public class APIDetailsLoginObject {

    Long travelAgencyID = null;
    Long bookingEngineID = null;
    String bookingEngineName = null;
    
    /**
     * Two separate credential pairs are kept, username/password and loginID/loginPassword, plus a
     * free-form other value and a corporateID; nothing here links or checks them, and the getters
     * return them exactly as set.
     */
    String username = null;
    String password = null;
    String loginID = null;
    String loginPassword = null;
    String other = null;
    String corporateID = null;
    Long companyID = null;
    
    public Long getBookingEngineID() {
        return bookingEngineID;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public String getCorporateID() {
        return corporateID;
    }

    public String getLoginID() {
        return loginID;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public String getOther() {
        return other;
    }

    public String getPassword() {
        return password;
    }

    public Long getTravelAgencyID() {
        return travelAgencyID;
    }

    public String getUsername() {
        return username;
    }

    public void setBookingEngineID(Long bookingEngineID) {
        this.bookingEngineID = bookingEngineID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public void setCorporateID(String corporateID) {
        this.corporateID = corporateID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTravelAgencyID(Long travelAgencyID) {
        this.travelAgencyID = travelAgencyID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the bookingEngineName
     */
    public String getBookingEngineName() {
        return bookingEngineName;
    }

    /**
     * @param bookingEngineName the bookingEngineName to set
     */
    public void setBookingEngineName(String bookingEngineName) {
        this.bookingEngineName = bookingEngineName;
    }
    
    
    
}
