/*
 * Wraps the preference entity returned by persistCompanyAutomaticBookingPreference. It uses the
 * same type as the request, so a caller can read the stored preference without any conversion.
 */
package com.dortanex.automaticBooking;

import com.dortanex.automaticBooking.entity.CompanyAutomaticBookingPreference;

public class PersistCompanyAutomaticBookingPreferenceResponse {

	private CompanyAutomaticBookingPreference companyAutomaticBookingPreference;

	public CompanyAutomaticBookingPreference getCompanyAutomaticBookingPreference() {
		return this.companyAutomaticBookingPreference;
	}

	public void setCompanyAutomaticBookingPreference(final CompanyAutomaticBookingPreference companyAutomaticBookingPreference) {
		this.companyAutomaticBookingPreference = companyAutomaticBookingPreference;
	}
}
