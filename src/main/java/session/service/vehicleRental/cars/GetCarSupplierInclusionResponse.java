/*
 * Holds the supplier URIs that the supplier inclusion list query returns for a company.
 */
package session.service.vehicleRental.cars;

import java.util.ArrayList;
import java.util.List;

public class GetCarSupplierInclusionResponse {

    /**
     * Defaults to an empty list, so an untouched response reports no suppliers.
     */
    List<String> serviceProviderUris = new ArrayList<>();

    public List<String> getServiceProviderUris() {
        return serviceProviderUris;
    }

    public void setServiceProviderUris(List<String> serviceProviderUris) {
        this.serviceProviderUris = serviceProviderUris;
    }
}
