package com.dortanex.transit.transformation.flight;

import entity.Merchants;
import entity.Person;
import entity.flight.FlightSector;

import java.util.List;

/**
 * Input to the flight transformer; the flight sector is required, while travellers and the airline
 * merchant may be null.
 */
public class GenerateTransITFlightRequest {

	protected FlightSector flightSector;

	private List<Person> travellers;
	
	private Merchants airline;

	/**
	 * Leaves all fields null until they are set.
	 */
	public GenerateTransITFlightRequest() {
	}

	public GenerateTransITFlightRequest(final FlightSector flightSector,
			final List<Person> travellers, final Merchants airline) {

		this.flightSector = flightSector;
		setTravellers(travellers);
		setAirline(airline);
	}

	/**
	 * @return Returns the flightSector.
	 */
	public FlightSector getFlightSector() {
		return flightSector;
	}

	/**
	 * @param flightSector
	 *            The flightSector to set.
	 */
	public void setFlightSector(FlightSector flightSector) {
		this.flightSector = flightSector;
	}

	/**
	 * @return Returns the travellers.
	 */
	public List<Person> getTravellers() {
		return travellers;
	}

	/**
	 * @param travellers
	 *            The travellers to set.
	 */
	public void setTravellers(List<Person> travellers) {
		this.travellers = travellers;
	}

	/**
	 * @return Returns the airline.
	 */
	public Merchants getAirline() {
		return airline;
	}

	/**
	 * @param airline
	 *            The airline to set.
	 */
	public void setAirline(Merchants airline) {
		this.airline = airline;
	}

}
