/*
 * Mutable request naming a trip by id together with the ids of the requester and the consultant.
 * Each field is a Long that stays null until its setter runs.
 */
package session.service;

public class DeleteTripRequest {

    public Long getRequesterId() {
        return requesterId;
    }

    public void setRequesterId(Long requesterId) {
        this.requesterId = requesterId;
    }

    public Long getConsultantId() {
        return consultantId;
    }

    public void setConsultantId(Long consultantId) {
        this.consultantId = consultantId;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    private Long requesterId;
    private Long consultantId;
    private Long tripId;
}
