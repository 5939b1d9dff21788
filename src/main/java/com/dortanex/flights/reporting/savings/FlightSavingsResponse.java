/*
 * Holds the two totals of a flight savings query, savings and missed savings, as BigDecimal
 * values, either of which may be null.
 */
package com.dortanex.flights.reporting.savings;

import java.math.BigDecimal;

public class FlightSavingsResponse {

	/**
	 * Sum of published fare minus paid fare over the matched tickets.
	 */
	private BigDecimal totalSavings;
	/**
	 * Sum of paid fare minus the fare of the referenced cheapest option.
	 */
	private BigDecimal totalMissedSavings;

	/**
	 * Leaves both totals null for callers that fill them through the setters.
	 */
	public FlightSavingsResponse() {

	}

	public FlightSavingsResponse(BigDecimal totalSavings,
			BigDecimal totalMissedSavings) {
		this.totalSavings = totalSavings;
		this.totalMissedSavings = totalMissedSavings;
	}

	/**
	 * @return the totalSavings
	 */
	public BigDecimal getTotalSavings() {
		return totalSavings;
	}

	/**
	 * @param totalSavings
	 *            the totalSavings to set
	 */
	public void setTotalSavings(BigDecimal totalSavings) {
		this.totalSavings = totalSavings;
	}

	/**
	 * @return the totalMissedSavings
	 */
	public BigDecimal getTotalMissedSavings() {
		return totalMissedSavings;
	}

	/**
	 * @param totalMissedSavings
	 *            the totalMissedSavings to set
	 */
	public void setTotalMissedSavings(BigDecimal totalMissedSavings) {
		this.totalMissedSavings = totalMissedSavings;
	}

}
