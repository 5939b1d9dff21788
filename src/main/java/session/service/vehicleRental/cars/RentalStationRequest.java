/*
 * Holds a single location code, set through the constructor or the setter; the default constructor
 * leaves it null.
 */
package session.service.vehicleRental.cars;

/**
 * Asks for the rental station at a location code.
 */
public class RentalStationRequest {

    private String locationCode;

    public RentalStationRequest() {
    }

    public RentalStationRequest(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
}
