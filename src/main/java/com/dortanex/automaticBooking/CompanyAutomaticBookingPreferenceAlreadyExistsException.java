/*
 * Checked exception declared by persistCompanyAutomaticBookingPreference, with an optional message
 * passed on to Exception.
 */
package com.dortanex.automaticBooking;

public class CompanyAutomaticBookingPreferenceAlreadyExistsException extends Exception {

	public CompanyAutomaticBookingPreferenceAlreadyExistsException() {
	}

	public CompanyAutomaticBookingPreferenceAlreadyExistsException(final String message) {
		super(message);
	}
}
