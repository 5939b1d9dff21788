package session.service;

/**
 * Asks for the supplier booking confirmations of every booking on a trip.
 */
public class FindSupplierBookingConfirmationsOnTripRequest {

    private Long tripId;

    public FindSupplierBookingConfirmationsOnTripRequest() {
    }

    public FindSupplierBookingConfirmationsOnTripRequest(Long tripId) {
        this.tripId = tripId;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }
}
