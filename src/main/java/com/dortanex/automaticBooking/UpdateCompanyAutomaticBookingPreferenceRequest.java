/*
 * Wraps the preference entity that updateCompanyAutomaticBookingPreference should change. It has
 * only the implicit constructor, so the field starts null until it is set.
 */
package com.dortanex.automaticBooking;

import com.dortanex.automaticBooking.entity.CompanyAutomaticBookingPreference;

public class UpdateCompanyAutomaticBookingPreferenceRequest {

	private CompanyAutomaticBookingPreference companyAutomaticBookingPreference;

	public CompanyAutomaticBookingPreference getCompanyAutomaticBookingPreference() {
		return this.companyAutomaticBookingPreference;
	}

	public void setCompanyAutomaticBookingPreference(final CompanyAutomaticBookingPreference companyAutomaticBookingPreference) {
		this.companyAutomaticBookingPreference = companyAutomaticBookingPreference;
	}
}
