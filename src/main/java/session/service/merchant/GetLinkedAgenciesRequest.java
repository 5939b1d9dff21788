/*
 * Carries the company id whose linked travel agencies getLinkedAgencies looks up.
 */
package session.service.merchant;

public class GetLinkedAgenciesRequest {

    Long companyId;

    public GetLinkedAgenciesRequest(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCompanyId() {
        return companyId;
    }
}
