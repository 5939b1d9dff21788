package session.service.flight;

import entity.persistence.quote.QuoteResponse;

import javax.ejb.Local;

/**
 * This interface is used to retrieve the {@code QuoteResponse} for a given PNR number or reservation number.
 *
 */
@Local
public interface QuoteResponseServiceLocal
{
    /**
     * Method to find the flight fare quote response from given pnr number.
     * @param pnr     pnr number of the flight.
     * @return        found {@link QuoteResponse} instance.
     * @throws Exception if any problem encountered in flight fare quote response retrieval.
     */

    QuoteResponse findFlightFareQuoteResponseByPNR(String pnr) throws Exception;

    /**
     * Method to find the accommodation quote response from given reservation number.
     * @param reservationNumber     reservation number of the accommodation.
     * @return        found {@link QuoteResponse} instance.
     * @throws Exception if any problem encountered in accommodation quote response retrieval.
     */

    QuoteResponse findAccommodationQuoteResponseByReservationNumber(String reservationNumber) throws Exception;
}
