/*
 * Checked exception declared by updateCompanyAutomaticBookingPreference and
 * removeCompanyAutomaticBookingPreference, with an optional message.
 */
package com.dortanex.automaticBooking;

public class CompanyAutomaticBookingPreferenceDoesNotExistException extends Exception {

	public CompanyAutomaticBookingPreferenceDoesNotExistException() {
	}

	public CompanyAutomaticBookingPreferenceDoesNotExistException(final String message) {
		super(message);
	}
}
