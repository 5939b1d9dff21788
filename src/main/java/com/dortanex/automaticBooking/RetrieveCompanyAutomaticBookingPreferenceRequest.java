/*
 * Names the merchant whose preference retrieveCompanyAutomaticBookingPreference should return.
 * Unlike the two determine requests, it also offers a one-argument constructor.
 */
package com.dortanex.automaticBooking;

import entity.Merchants;

import javax.validation.constraints.NotNull;

public class RetrieveCompanyAutomaticBookingPreferenceRequest {

	@NotNull
	private Merchants merchant;

	public RetrieveCompanyAutomaticBookingPreferenceRequest() {
	}

	public RetrieveCompanyAutomaticBookingPreferenceRequest(final Merchants merchant) {
		this.merchant = merchant;
	}

	public Merchants getMerchant() {
		return this.merchant;
	}

	public void setMerchant(final Merchants merchant) {
		this.merchant = merchant;
	}
}
