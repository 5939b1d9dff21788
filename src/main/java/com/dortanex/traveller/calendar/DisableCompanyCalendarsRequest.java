/*
 * Carries a single nullable company id in a Serializable request; the empty constructor leaves it
 * null until setCompanyId is called.
 */
package com.dortanex.traveller.calendar;

import java.io.Serializable;

public class DisableCompanyCalendarsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long companyId;

	public DisableCompanyCalendarsRequest() {
		super();
	}

	public DisableCompanyCalendarsRequest(Long companyId) {
		super();
		this.companyId = companyId;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

}
