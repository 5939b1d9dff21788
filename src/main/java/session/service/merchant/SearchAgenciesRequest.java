package session.service.merchant;

/**
 * Searches travel agencies by name, optionally limited to those linked to a company.
 */
public class SearchAgenciesRequest {

    private String name;
    private Long companyId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
}
