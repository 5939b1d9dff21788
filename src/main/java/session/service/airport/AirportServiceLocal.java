/*
 * Local EJB view of the airport service: search, lookup by IATA code, and create or edit with
 * checked exceptions for duplicates, missing records and missing fields.
 */
package session.service.airport;

import entity.flight.Airport;

import java.util.List;

import javax.ejb.Local;

import session.service.flight.fare.rules.MissingInformationException;

@Local
public interface AirportServiceLocal {
	
	public List<Airport> searchAirportsByName(String name, String countryCode);
	
	/**
	 * The implementation returns null instead of throwing when nothing matches.
	 */
	public Airport findAirportByIATACode(String iataCode);

	public Airport addAirport(Airport airport) throws AirportExistsException, MissingInformationException; 

	public Airport editAirport(Airport airport) throws AirportNotFoundException, MissingInformationException;

}
