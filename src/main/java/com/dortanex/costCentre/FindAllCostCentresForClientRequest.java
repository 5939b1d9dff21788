/*
 * Carries the company id for a lookup of that company's cost centres.
 */
package com.dortanex.costCentre;

import java.io.Serializable;

public class FindAllCostCentresForClientRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long companyId;

	/**
	 * Leaves the company id null until set.
	 */
	public FindAllCostCentresForClientRequest() {
		super();
	}

	public FindAllCostCentresForClientRequest(Long companyId) {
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
