/*
 * Serializable search criteria for a company's points of interest: a name fragment, the company id
 * and a country code, set through the constructor or the setters.
 */
package com.dortanex.location;

import java.io.Serializable;

/**
 * Finds a company's points of interest by the start of their name, optionally in one country.
 */
public class FindPointsOfInterestRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * A Long rather than a long, so a request built with the no-arg constructor has a null company
	 * id until one is set.
	 */
	private Long companyId;
	private String countryCode;

	public FindPointsOfInterestRequest() {
		super();
	}

	public FindPointsOfInterestRequest(String name, Long companyId, String countryCode) {
		super();
		this.name = name;
		this.companyId = companyId;
		this.countryCode = countryCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

}
