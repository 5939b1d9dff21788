/*
 * Carries the lookup needed to refresh one profile: an organisation URI together with a person id,
 * a staff code, or both. The no-argument constructor with setters, and the full constructor, give
 * two ways to build the same state.
 */
package com.dortanex.profile.integration.synchronise;

import java.io.Serializable;

/**
 * Asks for a profile to be brought up to date from the organisation's external system, by person id or else by staff code.
 */
public class UpdateProfileRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each field may be null. Nothing in this class requires that at least one identifier is set.
	 */
	private String organisationUri;
	private Long personId;
	private String employeeStaffCode;

	public UpdateProfileRequest() {
		super();
	}

	public UpdateProfileRequest(String organisationUri, Long personId, String employeeStaffCode) {
		super();
		this.organisationUri = organisationUri;
		this.personId = personId;
		this.employeeStaffCode = employeeStaffCode;
	}

	public String getOrganisationUri() {
		return organisationUri;
	}

	public void setOrganisationUri(String organisationUri) {
		this.organisationUri = organisationUri;
	}

	public Long getPersonId() {
		return personId;
	}

	public void setPersonId(Long personId) {
		this.personId = personId;
	}

	public String getEmployeeStaffCode() {
		return employeeStaffCode;
	}

	public void setEmployeeStaffCode(String employeeStaffCode) {
		this.employeeStaffCode = employeeStaffCode;
	}

	@Override
	public String toString() {
		// Prints every field, with absent values shown as "null", so a logged request shows which
		// identifier was supplied.
		return "UpdateProfileRequest{organisationUri=" + organisationUri + ", personId=" + personId
				+ ", employeeStaffCode=" + employeeStaffCode + "}";
	}
}
