/*
 * Input of determineServiceBookingBeforeApprovalPreference, naming the merchant asked about; the
 * field is marked @NotNull for validation.
 */
package com.dortanex.automaticBooking;

import entity.Merchants;

import javax.validation.constraints.NotNull;

public class DetermineServiceBookingBeforeApprovalPreferenceRequest {

	@NotNull
	private Merchants merchant;

	public Merchants getMerchant() {
		return this.merchant;
	}

	public void setMerchant(final Merchants merchant) {
		this.merchant = merchant;
	}
}
