/*
 * Wraps the preference entity that removeCompanyAutomaticBookingPreference acts on. That call
 * declares CompanyAutomaticBookingPreferenceDoesNotExistException for a preference it cannot find.
 */
package com.dortanex.automaticBooking;

import com.dortanex.automaticBooking.entity.CompanyAutomaticBookingPreference;

public class RemoveCompanyAutomaticBookingPreferenceRequest {

	private CompanyAutomaticBookingPreference companyAutomaticBookingPreference;

	public CompanyAutomaticBookingPreference getCompanyAutomaticBookingPreference() {
		return this.companyAutomaticBookingPreference;
	}

	public void setCompanyAutomaticBookingPreference(final CompanyAutomaticBookingPreference companyAutomaticBookingPreference) {
		this.companyAutomaticBookingPreference = companyAutomaticBookingPreference;
	}
}
