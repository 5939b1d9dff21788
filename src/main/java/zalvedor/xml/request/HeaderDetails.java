/*
 * Holds the five header values that Header.buildHeader turns into XML, with defaults filled in by
 * the constructor so an untouched instance still yields a complete header.
 */
package zalvedor.xml.request;

public class HeaderDetails {
    /**
     * These null initializers are replaced by the constructor before any getter can run.
     */
    private String source = null;
    private String userID = null;
    private String password = null;
    private String companyNo = null;
    private String adminID = null;
    
    public HeaderDetails() {
        source = "AGENCY01";
        userID = "agency_user";
        password = "PASSWORD_PLACEHOLDER";
        companyNo = "01";
        // Admin ID defaults to an empty string, so its header element is rendered empty.
        adminID = "";
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getAdminID() {
        return adminID;
    }

    public void setAdminID(String adminID) {
        this.adminID = adminID;
    }
}
