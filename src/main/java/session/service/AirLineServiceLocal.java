package session.service;

import entity.flight.Airlines;

import java.util.List;

import javax.ejb.Local;

@Local
public interface AirLineServiceLocal {
	/**
	 * Returns the first {@link Airlines} object matching the given ticket code, or null if none matches.
	 * 
	 * @param ticketCode
	 *            The ticket code representing the airline
	 */
	public Airlines getAirLineCode(String ticketCode);

	/**
	 * Returns the first airline matching the lowercased name, or null.
	 */
	public Airlines getAirLineByName(String airlineName);

	public List<Airlines> searchAirlinesByName(String name);
}
