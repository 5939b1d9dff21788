/*
 * Wraps the preference entity that persistCompanyAutomaticBookingPreference should store. There is
 * no @NotNull and only the implicit constructor, so the field starts null until it is set.
 */
package com.dortanex.automaticBooking;

import com.dortanex.automaticBooking.entity.CompanyAutomaticBookingPreference;

public class PersistCompanyAutomaticBookingPreferenceRequest {

	private CompanyAutomaticBookingPreference companyAutomaticBookingPreference;

	public CompanyAutomaticBookingPreference getCompanyAutomaticBookingPreference() {
		return this.companyAutomaticBookingPreference;
	}

	public void setCompanyAutomaticBookingPreference(final CompanyAutomaticBookingPreference companyAutomaticBookingPreference) {
		this.companyAutomaticBookingPreference = companyAutomaticBookingPreference;
	}
}
