/*
 * Carries the company id for the supplier inclusion list query.
 */
package session.service.vehicleRental.cars;

public class GetCarSupplierInclusionRequest {

    Long companyId;

    public GetCarSupplierInclusionRequest(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * Leaves companyId null until it is set.
     */
    public GetCarSupplierInclusionRequest() {
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
}
