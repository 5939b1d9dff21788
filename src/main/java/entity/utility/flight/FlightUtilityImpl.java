/*
 * Stateless bean that finds airline, airport and airline class rows through named queries, decides
 * whether a set of quotes is public or private from their rate types, and classifies fares and
 * sectors as domestic or international by comparing airport country codes with an originating
 * country. The list lookups delegate to the single-identifier lookups, and the IATA-based sector
 * classification builds identifiers and reuses retrieveAirport.
 */
package entity.utility.flight;

import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.payment.RateType;
import com.dortanex.trip.classification.CrossBorderStatus;

import entity.PricingSource;
import entity.flight.AirlineClass;
import entity.flight.Airlines;
import entity.flight.Airport;
import entity.flight.FlightSector;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.service.flight.UnknownFlightFareIdException;

@Stateless
public class FlightUtilityImpl implements FlightUtility {
	Logger logger = Logger.getLogger(FlightUtilityImpl.class);

	/**
	 * Container-injected entity manager used by every query and find in this bean.
	 */
	@PersistenceContext
	EntityManager entityManager;

	@Override
	public Airlines retrieveAirline(IndustryIdentifier industryIdentifier) {
		// Only the IATA-code scheme is matched; any other scheme returns null without querying.
		// The identifier and its scheme must be non-null.
		if (industryIdentifier.getIdentificationScheme().equals("http://en.wikipedia.org/wiki/IATA_code")) {
			Query queryAirlines = entityManager.createNamedQuery("Airlines.findByIATACode");
			queryAirlines.setParameter(1, industryIdentifier.getIdentifier());
			// Several rows may share a code; only the first in result order is returned, and no
			// rows gives null.
			List<Airlines> airlines = queryAirlines.getResultList();
			if (airlines.size() > 0) {
				return airlines.get(0);
			}
		}
		return null;
	}

	@Override
	public Airport retrieveAirport(IndustryIdentifier industryIdentifier) {
		if (industryIdentifier.getIdentificationScheme().toString().equals("http://en.wikipedia.org/wiki/IATA_code")) {
			Query queryAiports = entityManager.createNamedQuery("Airport.findByIATACode");
			queryAiports.setParameter(1, industryIdentifier.getIdentifier());
			List<Airport> airports = queryAiports.getResultList();
			if (airports.size() > 0) {
				return airports.get(0);
			}
		}
		return null;
	}

	@Override
	public Airport retrieveAirport(List<IndustryIdentifier> industryIdentifiers) {
		// Identifiers are tried in list order and the first airport found wins. For example, with
		// a non-IATA identifier followed by an IATA one, the first yields null and the second is
		// queried; an empty list returns null.
		for (IndustryIdentifier industryIdentifier : industryIdentifiers) {
			Airport aiport = retrieveAirport(industryIdentifier);
			if (aiport != null) {
				return aiport;
			}
		}

		return null;
	}

	@Override
	public Airlines retrieveAirline(List<IndustryIdentifier> industryIdentifiers) {
		for (IndustryIdentifier industryIdentifier : industryIdentifiers) {
			Airlines airline = retrieveAirline(industryIdentifier);
			if (airline != null) {
				return airline;
			}
		}

		return null;
	}

	@Override
	public AirlineClass retrieveAirlineClass(String providerSpecificClass) {
		Query queryFlightClass = entityManager.createNamedQuery("AirlineClasses.findByCode");

		// The code is uppercased before binding, so "y" and "Y" find the same stored class; the
		// argument must be non-null.
		queryFlightClass.setParameter(1, providerSpecificClass.toUpperCase());
		List<AirlineClass> airlineClasses = queryFlightClass.getResultList();

		if (airlineClasses.size() > 0) {
			return airlineClasses.get(0);
		}

		return null;

	}

	@Override
	public PricingSource determineIfASetOfQuotesIsPublicOrPrivate(final List<Quote> quotes) throws UnableToClasifyException {
		// Stays null until some quote carries a rate type, which is how the method knows at least
		// one quote was classifiable.
		PricingSource pricingSource = null;
		for (final Quote quote : quotes) {
			if (quote.getRateSource() != null) {

				if (quote.getRateSource().getRateType() != null) {
					final RateType rateType = quote.getRateSource().getRateType();
					// Any "Private" rate type returns at once; every other value marks the set
					// PUBLIC. For quotes [no rate source, Public, Private], the second sets PUBLIC
					// and the third returns PRIVATE.
					if (rateType.value().equals("Private")) {
						return PricingSource.PRIVATE;
					} else {
						pricingSource = PricingSource.PUBLIC;
					}
				}
			}
		}
		// Reached with null for an empty list or when no quote has a rate source with a rate type.
		if (pricingSource == null) {
			throw new UnableToClasifyException();
		}
		return pricingSource;
	}

	@Override
	@Deprecated
	public String retrieveAirlineImage(Object object) {
		String imagePath = null;
		try {
			// Any object that is not a Flight leaves the path null. For a first provider
			// identifier "BA" the result is "images/TSBA.gif"; any exception while reading it also
			// leaves null.
			if (object instanceof Flight) {
				Flight flight = (Flight) object;
				final String identifier = flight.getServiceProvider().getIndustryIdentifier().get(0).getIdentifier();

				imagePath = "images/TS" + identifier + ".gif";

			}
		} catch (Exception e) {

		}

		return imagePath;
	}

	@Override
	public CrossBorderStatus classifyFlightFare(final String originatingCountry, final Long flightFareId) throws UnknownFlightFareIdException {

		final Query findFLightSectors = entityManager.createNamedQuery("FlightSector.findByFlightFareId");

		findFLightSectors.setParameter(1, flightFareId);

		List<FlightSector> flightSectors = findFLightSectors.getResultList();

		// An empty result raises UnknownFlightFareIdException, so a fare with no sectors is never
		// reported as domestic.
		if (flightSectors.size() == 0) {
			throw new UnknownFlightFareIdException("There are no sectors for the flight fare with id " + flightFareId);
		}
		// A single sector leaving the originating country makes the whole fare international
		for (FlightSector flightSector : flightSectors) {

			// Both airports must have a country code equal to originatingCountry, compared
			// case-sensitively. With origin "GB", a GB to FR sector returns international, while a
			// fare whose sectors are all GB to GB returns domestic.
			if (!flightSector.getDepartureAirport().getCountryCode().equals(originatingCountry)
					|| !flightSector.getArrivalAirport().getCountryCode().equals(originatingCountry)) {
				return CrossBorderStatus.international;
			}
		}
		return CrossBorderStatus.domestic;
	}

	@Override
	public CrossBorderStatus classifyFlightSector(String originatingCountry, Long flightSectorId) throws UnknownFlightSectorException {
		final FlightSector flightSector = entityManager.find(FlightSector.class, flightSectorId);
		// find returns null for an unknown id, which is turned into UnknownFlightSectorException.
		if (flightSector == null) {
			throw new UnknownFlightSectorException("Flight sector with id " + flightSectorId + " does not exist");
		}
		if (!flightSector.getDepartureAirport().getCountryCode().equals(originatingCountry)
				|| !flightSector.getArrivalAirport().getCountryCode().equals(originatingCountry)) {
			return CrossBorderStatus.international;
		}
		return CrossBorderStatus.domestic;
	}

	@Override
	public CrossBorderStatus classifyFlightSector(final String originatingCountry, final FlightSector flightSector) {
		// No lookup is done here, so the caller must pass a sector whose departure and arrival
		// airports are set.
		if (!flightSector.getDepartureAirport().getCountryCode().equals(originatingCountry)
				|| !flightSector.getArrivalAirport().getCountryCode().equals(originatingCountry)) {
			return CrossBorderStatus.international;
		}
		return CrossBorderStatus.domestic;
	}

	@Override
	public CrossBorderStatus classifyFlightSector(final String originatingCountry, final String departureAirportIATA,
			final String arrivalAirportIATA) throws UnableToClasifyException {

		// Any null argument is rejected before the airport lookups.
		if (originatingCountry == null || departureAirportIATA == null || arrivalAirportIATA == null) {
			throw new UnableToClasifyException();
		}

		// The IATA codes are wrapped with the IATA scheme string so retrieveAirport's scheme check
		// passes and its named query is reused.
		final IndustryIdentifier depAirport = new IndustryIdentifier();
		depAirport.setIdentifier(departureAirportIATA);
		depAirport.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
		final Airport dPort = retrieveAirport(depAirport);

		final IndustryIdentifier arrrAirport = new IndustryIdentifier();
		arrrAirport.setIdentifier(arrivalAirportIATA);
		arrrAirport.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
		final Airport aPort = retrieveAirport(arrrAirport);

		// A code matching no stored airport at either end throws rather than guessing a
		// classification.
		if (dPort == null || aPort == null) {
			throw new UnableToClasifyException();
		}
		if (!dPort.getCountryCode().equals(originatingCountry) || !aPort.getCountryCode().equals(originatingCountry)) {
			return CrossBorderStatus.international;
		}
		return CrossBorderStatus.domestic;
	}
}
