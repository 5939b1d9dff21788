/*
 * Mutable request holding a cost centre's name and description plus the URI of its company. It is
 * filled either all at once by the three-argument constructor or field by field through the
 * setters.
 */
package session.service;

public class CreateCostCentreRequest {

    public CreateCostCentreRequest(String costCentreName, String costCentreDescription, String companyUri) {
        this.costCentreName = costCentreName;
        this.costCentreDescription = costCentreDescription;
        this.companyUri = companyUri;
    }

    /**
     * Leaves all three fields null until the setters run.
     */
    public CreateCostCentreRequest() {
    }

    public String getCostCentreName() {
        return costCentreName;
    }

    public void setCostCentreName(String costCentreName) {
        this.costCentreName = costCentreName;
    }

    public String getCostCentreDescription() {
        return costCentreDescription;
    }

    public void setCostCentreDescription(String costCentreDescription) {
        this.costCentreDescription = costCentreDescription;
    }

    public String getCompanyUri() {
        return companyUri;
    }

    public void setCompanyUri(String companyUri) {
        this.companyUri = companyUri;
    }

    private String costCentreName;
    private String costCentreDescription;
    /**
     * Names the owning company by its URI rather than by a numeric id.
     */
    private String companyUri;
}
