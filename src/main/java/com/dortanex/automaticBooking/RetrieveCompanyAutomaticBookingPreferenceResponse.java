/*
 * Holds the preference entity returned by retrieveCompanyAutomaticBookingPreference. The field has
 * no @NotNull, so validation does not require a preference to be present.
 */
package com.dortanex.automaticBooking;

import com.dortanex.automaticBooking.entity.CompanyAutomaticBookingPreference;

public class RetrieveCompanyAutomaticBookingPreferenceResponse {
	private CompanyAutomaticBookingPreference companyAutomaticBookingPreference;

	public CompanyAutomaticBookingPreference getCompanyAutomaticBookingPreference() {
		return companyAutomaticBookingPreference;
	}

	public void setCompanyAutomaticBookingPreference(final CompanyAutomaticBookingPreference companyAutomaticBookingPreference) {
		this.companyAutomaticBookingPreference = companyAutomaticBookingPreference;
	}
}
