/*
 * Two boxed ids and only the default constructor, so both start null until their setters run.
 */
package session.service.reservation;

/**
 * Identifies the reservation (and its trip) to update.
 */
public class ReservationUpdateRequest {

    private Long tripId;
    private Long reservationId;

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public void setReservationId(Long reservationId) {
        this.reservationId = reservationId;
    }
}
