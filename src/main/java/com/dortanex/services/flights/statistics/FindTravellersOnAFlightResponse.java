/*
 * Carries the answer to a traveller-on-flight query: it echoes the flight number and date and
 * lists the travellers found.
 */
package com.dortanex.services.flights.statistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The travellers of some companies on one flight.
 */
public class FindTravellersOnAFlightResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String flightNumber;
	private Date flightDate;
	/**
	 * Starts empty and has no setter, so callers add travellers through getTravellers(). It stays
	 * empty if none are added.
	 */
	private List<TravellerOnSameFlight> travellers = new ArrayList<TravellerOnSameFlight>();

	public FindTravellersOnAFlightResponse() {
		super();
	}

	/**
	 * Stores the date object as given, unlike the request, which converts it to java.sql.Date.
	 */
	public FindTravellersOnAFlightResponse(String flightNumber, Date flightDate) {
		super();
		this.flightNumber = flightNumber;
		this.flightDate = flightDate;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public Date getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(Date flightDate) {
		this.flightDate = flightDate;
	}

	public List<TravellerOnSameFlight> getTravellers() {
		return travellers;
	}

}
