package com.dortanex.services.flights.statistics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Asks which travellers of some companies are booked on a flight on a day.
 */
public class FindTravellersOnAFlightRequest {

	private String flightNumber;
	private Date flightDate;
	private Collection<String> companies = new ArrayList<String>();

	public FindTravellersOnAFlightRequest() {
	}

	public FindTravellersOnAFlightRequest(String flightNumber, Date flightDate, Collection<String> companies) {
		this.flightNumber = flightNumber;
		setFlightDate(flightDate);
		this.companies = companies;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	/**
	 * @return the day of the flight, whose text form is the ISO date (yyyy-mm-dd) that the flight
	 *         query compares with
	 */
	public Date getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(Date flightDate) {
		this.flightDate = flightDate == null ? null : new java.sql.Date(flightDate.getTime());
	}

	public Collection<String> getCompanies() {
		return companies;
	}

	public void setCompanies(Collection<String> companies) {
		this.companies = companies;
	}
}
