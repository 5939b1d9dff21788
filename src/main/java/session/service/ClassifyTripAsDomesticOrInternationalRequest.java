/*
 * Carries only the id of the trip to classify.
 */
package session.service;

/**
 * Asks whether a trip crosses a border.
 */
public class ClassifyTripAsDomesticOrInternationalRequest {

    private Long tripId;

    /**
     * Leaves tripId null until setTripId is called.
     */
    public ClassifyTripAsDomesticOrInternationalRequest() {
    }

    public ClassifyTripAsDomesticOrInternationalRequest(Long tripId) {
        this.tripId = tripId;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }
}
