/*
 * Immutable holder for the company id and search text of a vehicle hire depot search. Both values
 * are stored exactly as given, including null.
 */
package session.service;

public class GetVehicleHireDepotsRequest {

    private Long companyId;
    private String searchText;

    /**
     * Creates a request object
     *
     * @param companyId
     * @param searchText
     */
    public GetVehicleHireDepotsRequest(Long companyId, String searchText) {
        this.companyId = companyId;
        this.searchText = searchText;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getSearchText() {
        return searchText;
    }
}
