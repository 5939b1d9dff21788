package session.service.purchasecontrol;

/**
 * Asks for the purchase control suppliers configured for a company.
 */
public class CompanyPurchaseControlSupplierRequest {

    private Long companyId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
}
