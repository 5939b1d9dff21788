package session.service;

/**
 * Asks which travel agent is currently assigned to a trip.
 */
public class DetermineCurrentlyAssignedAgentForTripRequest {

    private Long tripId;

    public DetermineCurrentlyAssignedAgentForTripRequest() {
    }

    public DetermineCurrentlyAssignedAgentForTripRequest(Long tripId) {
        this.tripId = tripId;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }
}
