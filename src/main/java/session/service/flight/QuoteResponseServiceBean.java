package session.service.flight;

import entity.persistence.quote.QuoteResponse;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * This class is used to retrieve the {@code QuoteResponse} for a given PNR number or reservation number.
 *
 */
@Stateless
@Local({QuoteResponseServiceLocal.class})
public class QuoteResponseServiceBean implements QuoteResponseServiceLocal
{

    /**
     * Entity manager.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Method to find the flight fare quote response from given pnr number.
     * @param pnr     pnr number of the flight.
     * @return        found {@link QuoteResponse} instance.
     * @throws Exception if any problem encountered in flight fare quote response retrieval.
     */
    @Override
    public QuoteResponse findFlightFareQuoteResponseByPNR(String pnr) throws Exception
    {

        try
        {
            // Native SQL joins from the travel reservation PNR through flight fare, supplier
            // booking confirmation and quote to the quote response. DISTINCT collapses duplicate
            // rows when several fares or quotes lead to the same quote response.
            String query = "SELECT DISTINCT quoteresponse.* " +
                            "FROM flightfare " +
                            "INNER JOIN travelreservation ON travelreservation.travresid = flightfare.travresid " +
                            "INNER JOIN supplierbookingconfirmation_flightfare ON " +
                                    " supplierbookingconfirmation_flightfare.flights_flightgrpid = flightfare.flightgrpid " +
                            "INNER JOIN supplierbookingconfirmation_quote ON " +
                                    " supplierbookingconfirmation_quote.supplierbookingconfirmation_uri = supplierbookingconfirmation_flightfare.supplierbookingconfirmation_uri " +
                            "INNER JOIN quote ON " +
                                    " quote.quoteid = supplierbookingconfirmation_quote.quotes_quoteid " +
                            "INNER JOIN quoteresponse ON quoteresponse.quoteresponseid = quote.quoteresponse_quoteresponseid " +
                            "WHERE travelreservation.pnr = :pnr";
            Query findQuoteResponseByPNRQry = entityManager.createNativeQuery(query, QuoteResponse.class);

            findQuoteResponseByPNRQry.setParameter("pnr", pnr);

            // No row raises NoResultException, returned as null below; several distinct quote
            // responses raise NonUniqueResultException, which is wrapped like any other failure.
            return (QuoteResponse)findQuoteResponseByPNRQry.getSingleResult();
        }
        catch (NoResultException e)
        {
            // Absence is a normal outcome, so callers must handle a null return.
            return null;
        }
        catch (Exception e)
        {
            // The original exception is kept as the cause and is available through getCause.
            throw new Exception("Problem encountered retrieving flights QuoteResponse.", e);
        }
    }


    /**
     * Method to find the accommodation quote response from given reservation number.
     * @param reservationNumber     reservation number of the accommodation.
     * @return        found {@link QuoteResponse} instance.
     * @throws Exception if any problem encountered in accommodation quote response retrieval.
     */
    @Override
    public QuoteResponse findAccommodationQuoteResponseByReservationNumber(String reservationNumber) throws Exception
    {

        try
        {
            // Same join chain as the flight query, starting from the accommodation reservation
            // number.
            String query = "SELECT DISTINCT quoteresponse.* " +
                            "FROM Accommodation " +
                            " INNER JOIN supplierbookingconfirmation_accommodation ON " +
                                    " supplierbookingconfirmation_accommodation.hotels_bookingid = accommodation.bookingid " +
                            "INNER JOIN supplierbookingconfirmation_quote ON " +
                                    " supplierbookingconfirmation_quote.supplierbookingconfirmation_uri = supplierbookingconfirmation_accommodation.supplierbookingconfirmation_uri " +
                            "INNER JOIN quote ON " +
                                    " quote.quoteid = supplierbookingconfirmation_quote.quotes_quoteid " +
                            "INNER JOIN quoteresponse ON quoteresponse.quoteresponseid = quote.quoteresponse_quoteresponseid " +
                            "WHERE accommodation.reservationnumber = :reservationNumber";
            Query findQuoteResponseByReservationNumberQry = entityManager.createNativeQuery(query, QuoteResponse.class);

            findQuoteResponseByReservationNumberQry.setParameter("reservationNumber", reservationNumber);

            // As above, no row gives null and more than one distinct quote response is wrapped as
            // a failure.
            return (QuoteResponse)findQuoteResponseByReservationNumberQry.getSingleResult();
        }
        catch (NoResultException e)
        {
            return null;
        }
        catch (Exception e)
        {
            throw new Exception("Problem encountered retrieving hotels QuoteResponse.", e);
        }
    }



}
