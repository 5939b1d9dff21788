/*
 * Carries a single company id as a nullable Long in a Serializable request, supplied through the
 * constructor or setCompanyId.
 */
package com.dortanex.traveller.calendar;

import java.io.Serializable;

public class EnableCompanyCalendarsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long companyId;

	public EnableCompanyCalendarsRequest() {
		super();
	}

	public EnableCompanyCalendarsRequest(Long companyId) {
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
