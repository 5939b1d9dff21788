/*
 * Plain holder of two ids; the no-argument constructor leaves both null until the setters run, the
 * other constructor fills both at once.
 */
package session.service;

/**
 * Marks a trip as booked (fulfilled) by a member.
 */
public class MarkTripAsBookedRequest {

    private Long tripId;
    private Long memberId;

    public MarkTripAsBookedRequest() {
    }

    /**
     * Nothing here checks either id for null.
     */
    public MarkTripAsBookedRequest(Long tripId, Long memberId) {
        this.tripId = tripId;
        this.memberId = memberId;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
