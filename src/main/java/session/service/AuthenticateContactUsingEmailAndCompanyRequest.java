package session.service;

/**
 * Asks whether a contact with this email address works for the company (merchant id).
 */
public class AuthenticateContactUsingEmailAndCompanyRequest {

    private Long companyId;
    private String email;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
