package session.service.vehicleRental.cars;

import java.util.HashSet;
import java.util.Set;

/**
 * Asks for the vehicle hire depots in a country (ISO code, may be null for all countries) of the given service providers (merchant URLs; empty for all).
 */
public class FindVehicleHireDepotsRequest {

    private String countryCode;
    private Set<String> serviceProviders = new HashSet<String>();

    public FindVehicleHireDepotsRequest() {
    }

    public FindVehicleHireDepotsRequest(String countryCode, Set<String> serviceProviders) {
        this.countryCode = countryCode;
        this.serviceProviders = serviceProviders;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Set<String> getServiceProviders() {
        return serviceProviders;
    }

    public void setServiceProviders(Set<String> serviceProviders) {
        this.serviceProviders = serviceProviders;
    }
}
