/*
 * Carries whether a reservation update succeeded; the no-argument constructor leaves the flag at
 * false, the boolean default, and a setter lets it change later.
 */
package session.service.reservation;

public class ReservationUpdateResponse
{
    private boolean reservationUpdateSuccess;

    public ReservationUpdateResponse()
    {
    }

    public ReservationUpdateResponse(boolean reservationUpdateSuccess)
    {
        this.reservationUpdateSuccess = reservationUpdateSuccess;
    }

    public boolean isReservationUpdateSuccess()
    {
        return reservationUpdateSuccess;
    }

    public void setReservationUpdateSuccess(boolean reservationUpdateSuccess)
    {
        this.reservationUpdateSuccess = reservationUpdateSuccess;
    }
}
