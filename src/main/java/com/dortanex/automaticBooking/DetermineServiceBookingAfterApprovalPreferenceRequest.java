/*
 * Input of determineServiceBookingAfterApprovalPreference, naming the merchant asked about; the
 * field is marked @NotNull for validation.
 */
package com.dortanex.automaticBooking;

import entity.Merchants;

import javax.validation.constraints.NotNull;

public class DetermineServiceBookingAfterApprovalPreferenceRequest {

	@NotNull
	private Merchants merchant;

	public Merchants getMerchant() {
		return this.merchant;
	}

	public void setMerchant(final Merchants merchant) {
		this.merchant = merchant;
	}
}
