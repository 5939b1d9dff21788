/*
 * Local interface for reassigning a reservation to a trip, with checked exceptions for unknown
 * ids.
 */
package session.service.reservation;

import javax.ejb.Local;

import session.service.UnknownTrip;

@Local
public interface ReservationServiceLocal
    {
        ReservationUpdateResponse updateReservationTrip(ReservationUpdateRequest reservationUpdateRequest) throws UnknownTrip, UnknownReservationException;
    }
