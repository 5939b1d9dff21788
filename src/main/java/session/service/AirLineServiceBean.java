/*
 * Looks up airlines through three named queries: by ticket code, by lower-cased name, and by a
 * trimmed name. The first two return only the first row found, or null when none match. On a query
 * failure, the ticket-code lookup prints the error and returns null, while the name lookup logs it
 * and rethrows it as IllegalStateException.
 */
package session.service;

import entity.flight.Airlines;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
public class AirLineServiceBean implements AirLineServiceLocal {

	Logger logger = Logger.getLogger(AirLineServiceBean.class);

	@PersistenceContext
	EntityManager entityManager;

	/**
	 * The ticket code is bound as a named parameter, while both name lookups bind positional
	 * parameter 1.
	 */
	@Override
	public Airlines getAirLineCode(String ticketCode) {
		String airLineCode = null;
		Airlines airline = null;
		Query airlinesByTicketCodeQry = entityManager.createNamedQuery("Airlines.findByTicketCode");
		airlinesByTicketCodeQry.setParameter("ticketCode", ticketCode);

		try {
			List<Airlines> airlinesList = airlinesByTicketCodeQry.getResultList();

			if (airlinesList.size() <= 0) 
				return null;

			airline = airlinesList.get(0);

		} catch(Exception ex){
			System.err.println("Error: " + ex.getMessage());
		}

		return airline;
	}

	@Override
	public Airlines getAirLineByName(String airlineName) {
		Airlines airline = null;
		Query airlinesByNameQry = this.entityManager.createNamedQuery("Airlines.findByName");
		// The name is lower-cased before binding, so a null name throws NullPointerException
		// before the query runs.
		airlinesByNameQry.setParameter(1, airlineName.toLowerCase());

		try {
			List<Airlines> airlinesList = airlinesByNameQry.getResultList();
			if (airlinesList.size() <= 0) 
				return null;

			airline = airlinesList.get(0);

		} catch(Exception e){
			//Log and propagate the failure to the caller
			logger.error("Error looking up airline by name", e);
			throw new IllegalStateException("Airline lookup by name failed", e);
		}
		return airline;
	}

	@Override
	public List<Airlines> searchAirlinesByName(String name) {
		Query query = entityManager.createNamedQuery("Airlines.findByNameLike");
		query.setParameter(1, name.trim());
		return query.getResultList();
	}
}
