/*
 * Request naming a staff code and an organisation URI. The two-argument constructor stores its
 * organisationUri parameter in the organisation field, which getOrganisation returns.
 */
package session.service;

public class FindPersonByStaffCodeRequest {

    public FindPersonByStaffCodeRequest() {
    }

    public FindPersonByStaffCodeRequest(String staffCode, String organisationUri) {
        this.staffCode = staffCode;
        this.organisation = organisationUri;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    // fields
    private String staffCode;
    /**
     * Holds the organisation as a URI string.
     */
    private String organisation;
}
