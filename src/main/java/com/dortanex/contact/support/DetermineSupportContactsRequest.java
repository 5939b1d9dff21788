/*
 * Carries a company id and a role name as the inputs of a support-contact lookup.
 */
package com.dortanex.contact.support;

import java.io.Serializable;

public class DetermineSupportContactsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long companyId;
	private String roleName;

	/**
	 * Leaves both fields null until the setters are called.
	 */
	public DetermineSupportContactsRequest() {
		super();
	}

	public DetermineSupportContactsRequest(Long companyId, String roleName) {
		super();
		this.companyId = companyId;
		this.roleName = roleName;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

}
