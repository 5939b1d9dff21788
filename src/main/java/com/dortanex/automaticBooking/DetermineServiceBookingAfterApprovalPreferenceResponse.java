/*
 * Answer of determineServiceBookingAfterApprovalPreference as a boxed Boolean, marked @NotNull so
 * a validated response holds true or false.
 */
package com.dortanex.automaticBooking;

import javax.validation.constraints.NotNull;

public class DetermineServiceBookingAfterApprovalPreferenceResponse {

	@NotNull
	private Boolean bookAfterApproval;

	public Boolean getBookAfterApproval() {
		return this.bookAfterApproval;
	}

	public void setBookAfterApproval(final Boolean bookAfterApproval) {
		this.bookAfterApproval = bookAfterApproval;
	}
}
