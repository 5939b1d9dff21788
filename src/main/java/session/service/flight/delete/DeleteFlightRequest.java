package session.service.flight.delete;

/**
 * Removes a flight sector from a trip; the member id and PNR are logged with the event.
 */
public class DeleteFlightRequest {

    private Long flightId;
    private String tripId;
    private Long memberId;
    private String pnr;

    public Long getFlightId() {
        return flightId;
    }

    public void setFlightId(Long flightId) {
        this.flightId = flightId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }
}
