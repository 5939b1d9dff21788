/*
 * Stateless EJB that searches, looks up, creates and updates Airport entities through a
 * container-injected JPA EntityManager. Searching merges two result sets: airports in countries
 * whose name matches, and airports matched on name, city or IATA code. It then removes duplicates
 * and sorts the combined list. Creating and editing both require a non-empty code, name and
 * country code before touching the database. Creating rejects a code already stored as a primary
 * key, while editing copies fields onto the stored record.
 */
package session.service.airport;

import entity.Country;
import entity.flight.Airport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.service.flight.fare.rules.MissingInformationException;

/**
 * Session bean implementation class AirportServiceBean
 */
@Stateless
public class AirportServiceBean implements AirportServiceLocal {

	/**
	 * Filled by the container; setEntityManager below can replace it when the bean runs with a
	 * manager supplied by the caller.
	 */
	@PersistenceContext
	EntityManager entityManager;
	
	Logger logger = Logger.getLogger(AirportServiceBean.class);
    /**
     * Default constructor. 
     */
    public AirportServiceBean() {
    }

	/* (non-Javadoc)
	 * @see session.service.airport.AirportServiceLocal#searchAirportsByName(java.lang.String, java.lang.String)
	 */
	@Override
	public List<Airport> searchAirportsByName(String name, String countryCode) {
		List<Airport> combinedAirports = new ArrayList<Airport>();
		// The country query gets the name exactly as passed, while the airport query below gets it
		// trimmed and upper-cased.
		Query findCountryByNameLike = entityManager.createNamedQuery("Country.findByNameLike");
		findCountryByNameLike.setParameter(1, name);
		List<Country> countries = (List<Country>)findCountryByNameLike.getResultList();
		
		Query findAirportsByCountry = entityManager.createNamedQuery("Airport.findByCountry");
		// One query object serves every country: each setParameter overwrites the previous binding
		// before the next run, so results accumulate in order, one country at a time.
		for (Country country : countries) {
			findAirportsByCountry.setParameter(1, country.getCountry_code().trim());
			combinedAirports.addAll((List<Airport>)findAirportsByCountry.getResultList());
		}
		
		Query findAirportsByName = entityManager.createNamedQuery("Airport.findByNameCityAndIATA");
		findAirportsByName.setParameter(1, name.trim().toUpperCase());
		combinedAirports.addAll((List<Airport>)findAirportsByName.getResultList());
		
		//Remove duplicates for airports
		Set<Airport> airportSet = new HashSet<Airport>(combinedAirports);
		combinedAirports.clear();
		combinedAirports.addAll(airportSet);
		// An Airport instance is passed as the Comparator, which restores a defined order after
		// the HashSet shuffled it.
		Collections.sort(combinedAirports, new Airport());
		return combinedAirports;
	}

	@Override
	public Airport findAirportByIATACode(String iataCode) {
		// A null code returns null at once, without running a query.
		if (iataCode == null) {
			return null;
		}

		// Any failure, including no match or several matches for the code, is turned into null, so
		// callers cannot tell "not found" from an error.
		try {
			Query query = entityManager.createNamedQuery("Airport.findByIATACode");
			query.setParameter(1, iataCode.trim());
			return (Airport) query.getSingleResult();
		} catch (Exception e) {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see session.service.airport.AirportServiceLocal#addAirport(entity.flight.Airport)
	 */
	@Override
	public Airport addAirport(Airport airport) throws AirportExistsException, MissingInformationException {
		
		// Only null or exactly "" counts as missing; a whitespace-only value such as " " passes.
		if (airport.getAirportCode() == null || "".equals(airport.getAirportCode())
				|| airport.getAirportName() == null || "".equals(airport.getAirportName())
				|| airport.getCountryCode() == null || "".equals(airport.getCountryCode())) {
			throw new MissingInformationException("Missing information for Airport. Airport requires airport code, name and country code");
		}
		
		// The airport code is used untrimmed as the primary key here, unlike the trimmed lookup in
		// findAirportByIATACode.
		Airport airport1 = entityManager.find(Airport.class, airport.getAirportCode());
		
		if (airport1 != null) {
			throw new AirportExistsException("Airport with IATA code: " + airport1.getAirportCode() + " already exists.");
		} 
		
		logger.info("Creating airport with code: " + airport.getAirportCode());
		// persist makes the passed instance managed, and that same instance is returned.
		entityManager.persist(airport);
		return airport;
	}

	/* (non-Javadoc)
	 * @see session.service.airport.AirportServiceLocal#editAirport(entity.flight.Airport)
	 */
	@Override
	public Airport editAirport(Airport airport) throws AirportNotFoundException, MissingInformationException {
		if ((airport.getAirportCode() == null || "".equals(airport.getAirportCode()))
				|| (airport.getAirportName() == null || "".equals(airport.getAirportName()))
				|| (airport.getCountryCode() == null || "".equals(airport.getCountryCode()))) {
			throw new MissingInformationException("Missing information for Airport. Airport requires airport code, name and country code");
		}
		
		// Only name, country code, country name, description, latitude and longitude are copied;
		// any other field of the argument is ignored.
		Airport airport1 = entityManager.find(Airport.class, airport.getAirportCode());
		if (airport1 != null) {
			airport1.setAirportName(airport.getAirportName());
			airport1.setCountryCode(airport.getCountryCode());
			airport1.setCountryName(airport.getCountryName());
			airport1.setAirportDescription(airport.getAirportDescription());
			airport1.setLatitude(airport.getLatitude());
			airport1.setLongitude(airport.getLongitude());
			return entityManager.merge(airport1);
		} else {
			throw new AirportNotFoundException("Airport(IATA) code not found and can not be updated: " + airport.getAirportCode());
		}
	}


	
	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}
}
