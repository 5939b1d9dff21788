/*
 * Carries the company and country used to ask for a client's own vehicle hire depots.
 */
package session.service.vehicleRental.cars;

public class GetClientSpecificVehicleHireDepotsRequest {

    String companyUri;
    /**
     * Unlike the Long company ids in the other requests, this one is a String.
     */
    String companyId;
    String countryCode;

    public GetClientSpecificVehicleHireDepotsRequest() {
    }

    /**
     * Sets only the company id and the country code. The company URI stays null unless
     * setCompanyUri is called afterwards.
     */
    public GetClientSpecificVehicleHireDepotsRequest(String companyId, String countryCode) {
        this.setCompanyId(companyId);
        this.setCountryCode(countryCode);
    }

    public void setCompanyUri(String companyUri) {
        this.companyUri = companyUri;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyUri() {
        return companyUri;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
