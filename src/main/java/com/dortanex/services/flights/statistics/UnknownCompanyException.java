/*
 * Checked exception declared by the multi-traveller flight search; it carries no data.
 */
package com.dortanex.services.flights.statistics;

public class UnknownCompanyException extends Exception {

	public UnknownCompanyException() {
	}

}
