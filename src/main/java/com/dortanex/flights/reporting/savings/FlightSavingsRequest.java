/*
 * Serializable value object that carries a start Calendar, an end Calendar and a list of company
 * URIs, filled through the constructor or the setters.
 */
package com.dortanex.flights.reporting.savings;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Asks for the flight savings of some companies over a period.
 */
public class FlightSavingsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Calendar startDate;
	private Calendar endDate;
	/**
	 * Starts as an empty list so the no-arg constructor leaves a usable list; the three-argument
	 * constructor replaces it with the caller's reference, which may be null.
	 */
	private List<URI> companyUriList = new ArrayList<URI>();

	public FlightSavingsRequest() {
		super();
	}

	public FlightSavingsRequest(Calendar startDate, Calendar endDate, List<URI> companyUriList) {
		super();
		this.startDate = startDate;
		this.endDate = endDate;
		this.companyUriList = companyUriList;
	}

	public Calendar getStartDate() {
		return startDate;
	}

	public void setStartDate(Calendar startDate) {
		this.startDate = startDate;
	}

	public Calendar getEndDate() {
		return endDate;
	}

	public void setEndDate(Calendar endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returns the held list itself, not a copy, and there is no setter, so callers fill it by
	 * adding to what this returns.
	 */
	public List<URI> getCompanyUriList() {
		return companyUriList;
	}

}
