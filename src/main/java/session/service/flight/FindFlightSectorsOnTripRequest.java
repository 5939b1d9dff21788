package session.service.flight;

/**
 * Asks for every flight sector on a trip.
 */
public class FindFlightSectorsOnTripRequest {

    private Long tripId;

    public FindFlightSectorsOnTripRequest() {
    }

    public FindFlightSectorsOnTripRequest(Long tripId) {
        this.tripId = tripId;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }
}
