/*
 * Decides whether an itinerary crosses a border by collecting the country of each flight's
 * departure and arrival airport and checking whether they all match. Each endpoint becomes an IATA
 * code, read directly from an Airport or picked from the location's industry identifiers. That
 * code is then looked up through the named query Airport.findByIATACode on the injected entity
 * manager. Services that are not flights are ignored. An itinerary with no services is not
 * cross-border, while missing or unresolvable endpoints, or a list of services with no flights,
 * raise InsufficientInformationException.
 */
package com.dortanex.trip.classification.impl;

import com.dortanex.transIT.tools.identifiers.industry.IndustryIdentifierUtility;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.trip.classification.ClassifyCrossBorderRequest;
import com.dortanex.trip.classification.ClassifyCrossBorderResponse;
import com.dortanex.trip.classification.InsufficientInformationException;
import com.dortanex.trip.classification.TripClassifier;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@Stateless
public class TripClassifierImpl implements TripClassifier {

	@Override
	public ClassifyCrossBorderResponse classifyCrossBorderStatus(ClassifyCrossBorderRequest classifyCrossBorderRequest) throws InsufficientInformationException {
		// Check to see if the itinerary has any services.
		if (classifyCrossBorderRequest.getItinerary().getService().size() == 0)
			return new ClassifyCrossBorderResponse(false);
		
		// Collect the countries of all the airport locations
		List<String> airportCountries = new ArrayList<String>();
		// Every endpoint country is resolved before any comparison, so one unknown airport fails
		// the whole request even if two countries already differ.
		for (Service service: classifyCrossBorderRequest.getItinerary().getService()) {
			if (service instanceof Flight) {
				Flight flight = (Flight) service;
			
				// Both ends are required, and a flight missing either its from or its to location
				// stops classification.
				if (flight.getFrom() != null && flight.getTo()  != null) {
					airportCountries.add(determineAirportCountry(flight.getFrom()));
					airportCountries.add(determineAirportCountry(flight.getTo()));
				} else {
					throw new InsufficientInformationException("We can not continue there is a flight without a from location so there is no way we can know if the trip crosses a border.");
				}
			}
		}
		
		// Compare every airport country against the originating country
		if (airportCountries.size() != 0) {
			// The first country, the first flight's origin, is the reference; for countries A, A,
			// A, B the loop returns true at the fourth entry, while A, A falls through to false.
			String originatingCountry = airportCountries.get(0);
			
			for(String airportCountry: airportCountries) {
				logger.fine("Originating country: " + originatingCountry + ", comparing against: " + airportCountry);
				if (!originatingCountry.equals(airportCountry)) {
					return new ClassifyCrossBorderResponse(true);
				}
			}
			
		} else {
			// There are services but none is a Flight, so there are no countries to compare.
			throw new InsufficientInformationException();
		}
		
		return new ClassifyCrossBorderResponse(false);
	}
	
	@PersistenceContext
	EntityManager entityManager;

	private String determineAirportCountry(
			Location airportLocation) throws InsufficientInformationException {
		String iataCode = "";
		
		if (airportLocation instanceof Airport) {
			iataCode = ((Airport)airportLocation).getIataCode();
		} else {
			// A location that is not an Airport gives the identifier the utility picks under the
			// IATA code scheme; a null or empty result leads to the exception below.
			iataCode = IndustryIdentifierUtility.getIndustryIdentifier("http://en.wikipedia.org/wiki/IATA_code", airportLocation.getIndustryIdentifier());
		}

		if (iataCode != null && !iataCode.equals("")) {
			try {
				// The IATA code binds to positional parameter 1; only NoResultException is
				// translated, so several airports sharing a code make getSingleResult throw
				// NonUniqueResultException instead.
				entity.flight.Airport airport = (entity.flight.Airport) entityManager.createNamedQuery("Airport.findByIATACode").setParameter(1, iataCode).getSingleResult();
				return airport.getCountryCode();
			} catch (NoResultException e) {
				throw new InsufficientInformationException("Country for airport '" + iataCode + "' could not be determined.");
			}
		} else {
			throw new InsufficientInformationException("We can not continue there is a flight without a from location so there is no way we can know if the trip crosses a border.");
		}
		
	}
	
	/**
	 * The per-comparison messages are logged at FINE, so they appear only when this logger allows
	 * FINE or lower.
	 */
	private static final Logger logger = Logger.getLogger(TripClassifierImpl.class.getName());
}
