/*
 * Answer of determineServiceBookingBeforeApprovalPreference as a boxed Boolean, marked @NotNull so
 * a validated response holds true or false.
 */
package com.dortanex.automaticBooking;

import javax.validation.constraints.NotNull;

public class DetermineServiceBookingBeforeApprovalPreferenceResponse {

	@NotNull
	private Boolean bookBeforeApproval;

	public Boolean getBookBeforeApproval() {
		return this.bookBeforeApproval;
	}

	public void setBookBeforeApproval(final Boolean bookBeforeApproval) {
		this.bookBeforeApproval = bookBeforeApproval;
	}
}
