package entity.utility.flight;

import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.trip.classification.CrossBorderStatus;

import entity.PricingSource;
import entity.flight.AirlineClass;
import entity.flight.Airlines;
import entity.flight.Airport;
import entity.flight.FlightSector;

import java.util.List;

import javax.ejb.Local;

import session.service.flight.UnknownFlightFareIdException;

/**
 * Local interface for retrieving flight related entities and classifying
 * flights for cross border purposes.
 */
@Local
public interface FlightUtility {
	/**
	 * Attempts to retrieve an airline object based on the values in
	 * {@code industryIdentifier }
	 * 
	 * @param industryIdentifier
	 *            the industry identifier is from an OTA or a TransITObject and
	 *            is used to match up our internal entities based on TransIT
	 *            wrapped industry identifiers
	 * @return {@link Airlines }
	 */
	Airlines retrieveAirline(IndustryIdentifier industryIdentifier);

	/**
	 * Tries each identifier in list order and returns the first airline found. Returns null when
	 * the list is empty or nothing matches. As with the single form, only identifiers using the
	 * IATA code scheme are looked up, and others are passed over.
	 */
	Airlines retrieveAirline(List<IndustryIdentifier> industryIdentifiers);

	/**
	 * Attempts to match an airport to the values contained within
	 * {@code industryIdentifier } If the identificationScheme given by the
	 * industryIdentifier is not supported (currently we support
	 * http://en.wikipedia.org/wiki/IATA_code) then null is returned.
	 * 
	 * @param industryIdentifier
	 *            based on the TransIT wrapped industry identifier and used to
	 *            match up our internal entities
	 * @return {@link Airport } or null if a match cannot be made
	 */
	Airport retrieveAirport(IndustryIdentifier industryIdentifier);

	/**
	 * Calls
	 * {@link FlightUtility#retrieveAirport(IndustryIdentifier industryIdentifier) }
	 * on each element in {@code industryIdentifiers } and returns the first
	 * airport, if any, that is not null.
	 * 
	 * @param industryIdentifiers
	 *            {@link List} of {@link IndustryIdentifier } based on the
	 *            TransIT wrapped industry identifier and used to match up our
	 *            internal entities
	 * @return {@link Airport } or null if a match cannot be made
	 */
	Airport retrieveAirport(List<IndustryIdentifier> industryIdentifiers);

	/**
	 * 
	 * @param providerSpecificClass
	 *            code of the airline class so that we can match it to one we
	 *            have stored in the database
	 * @return {@link AirlineClass }
	 */
	AirlineClass retrieveAirlineClass(String providerSpecificClass);

	/**
	 * Examines the rate source attached to each quote to determine if they
	 * were returned from a public or private portal.
	 * 
	 * @param quotes
	 *            which are returned by various products for each instance of
	 *            them having a availability service
	 * @return {@link PricingSource } if they are all public then Public is
	 *         returned. If 1 or more are private then Private is returned
	 * @throws UnableToClasifyException
	 *             thrown if none of the quotes has a rate type
	 */
	PricingSource determineIfASetOfQuotesIsPublicOrPrivate(List<Quote> quotes) throws UnableToClasifyException;

	/**
	 * Attempts to retrieve an image for the airline.
	 * 
	 * @param airline
	 *            that we want to get an image for
	 * @return uri for retrieving the image for the airline if that image exists
	 *         otherwise it returns null
	 */
	String retrieveAirlineImage(Object airline) throws Exception;

	/**
	 * Gives a flightFare and checks all its sectors to determine its
	 * classification for cross border purchases
	 * 
	 * @param flightFareId
	 *            used to check all of its sectors
	 * @return {@link CrossBorderStatus }
	 * @throws UnknownFlightFareIdException
	 *             no sectors are attached to this flight fare.
	 */
	CrossBorderStatus classifyFlightFare(String originatingCountry, Long flightFareId) throws UnknownFlightFareIdException;

	/**
	 * This classifies a single sector. This is a simpler method that calling
	 * the "get FlightSector by id" and comparing country codes
	 * 
	 * @param flightSectorId
	 *            the id that refers to the row to be retrieved
	 * @return {@link CrossBorderStatus } classification
	 * @throws UnknownFlightSectorException
	 */
	CrossBorderStatus classifyFlightSector(String originatingCountry, Long flightSectorId) throws UnknownFlightSectorException;

	/**
	 * This classifies a single sector.
	 * 
	 * @param flightSector
	 *            from which the cross border classification is determined
	 * @return {@link CrossBorderStatus }
	 */
	CrossBorderStatus classifyFlightSector(String originatingCountry, FlightSector flightSector);

	/**
	 * If an industry identifier cannot be matched to one of our airports then
	 * this method throws an UnableToClasifyException
	 * 
	 * @param originatingCountry
	 *            as held against the originating entity as we need to decide
	 *            the cross border status based on this
	 * @param departureAirportIATA
	 *            used to retrieve the Airport's country code
	 * @param arrivalAirportIATA
	 *            used to retrieve the Airport's country code
	 * @return {@link CrossBorderStatus }
	 * @throws UnableToClasifyException
	 */
	CrossBorderStatus classifyFlightSector(String originatingCountry, String departureAirportIATA, String arrivalAirportIATA)
			throws UnableToClasifyException;

}
