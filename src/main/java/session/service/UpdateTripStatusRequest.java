/*
 * Plain carrier that pairs a trip id with the id of the status the trip should move to.
 */
package session.service;

/**
 * Request object to update the status of a trip.
 */
public class UpdateTripStatusRequest {
    /**
     * Leaves both ids null; they are then filled through the setters.
     */
    public UpdateTripStatusRequest() {
    }

    public UpdateTripStatusRequest(Long theTripId, Long theTripStatusId){
        this.tripId = theTripId;
        this.tripStatusId = theTripStatusId;
    }

    private Long tripId;

    private Long tripStatusId;

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public Long getTripStatusId() {
        return tripStatusId;
    }

    public void setTripStatusId(Long tripStatusId) {
        this.tripStatusId = tripStatusId;
    }
}
