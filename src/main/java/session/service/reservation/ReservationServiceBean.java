/*
 * Moves a reservation onto another trip: it first checks that the target trip exists, then loads
 * the reservation by id, sets its trip id, merges it and reports success. Each lookup that finds
 * nothing is turned into its own checked exception.
 */
package session.service.reservation;

import entity.Reservation;
import entity.Trip;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.service.UnknownTrip;

@Stateless
@Local(ReservationServiceLocal.class)
public class ReservationServiceBean implements ReservationServiceLocal
{

    Logger logger = Logger.getLogger(ReservationServiceBean.class);

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public ReservationUpdateResponse updateReservationTrip(ReservationUpdateRequest reservationUpdateRequest) throws UnknownTrip,
            UnknownReservationException
    {
        Query tripQuery = this.entityManager.createNamedQuery("Trip.findByTripId", Trip.class);
        tripQuery.setParameter(1, reservationUpdateRequest.getTripId());

        try
        {
            // The trip itself is discarded; the call only proves a row exists, so an unknown trip
            // fails before the reservation is touched.
            tripQuery.getSingleResult();
        }
        catch (NoResultException nre)
        {
            throw new UnknownTrip("Trip doesn't exist. Trip ID: ", reservationUpdateRequest.getTripId());
        }

        Query reservationQuery = this.entityManager.createNamedQuery("Reservation.findByReservationId", Reservation.class);
        reservationQuery.setParameter(1, reservationUpdateRequest.getReservationId());
        Reservation reservation;
        try 
        {
            // A reservation id matching more than one row raises NonUniqueResultException, which
            // is not caught here.
            reservation = (Reservation)reservationQuery.getSingleResult();

            reservation.setTrip_id(reservationUpdateRequest.getTripId());
            entityManager.merge(reservation);

            // Success is always true on this path; every failure leaves by exception instead.
            return new ReservationUpdateResponse(true); 
        }
        catch (NoResultException nre)
        {
            throw new UnknownReservationException("Reservation can not be updated as it does not exist. Reservation ID: " + reservationUpdateRequest.getReservationId());
        }


    }

}
