/*
 * Serialisable request to run the report defined for a role within an organisation. Parameter
 * values are given as strings keyed by parameter name.
 */
package com.dortanex.reporting.simple;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the report defined for a role, for an organisation, with values for its parameters by name.
 */
public class GenerateReportRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String role;
	private String organisation;
	/**
	 * Starts as an empty map, so values can be put straight in. The full constructor and
	 * setParameters replace it with the caller's map, which may be null.
	 */
	private Map<String,String> parameters = new HashMap<String,String>();

	public GenerateReportRequest() {
		super();
	}

	public GenerateReportRequest(String role, String organisation, Map<String,String> parameters) {
		super();
		this.role = role;
		this.organisation = organisation;
		this.parameters = parameters;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getOrganisation() {
		return organisation;
	}

	public void setOrganisation(String organisation) {
		this.organisation = organisation;
	}

	/**
	 * Returns the live map, so puts through it change this request.
	 */
	public Map<String,String> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String,String> parameters) {
		this.parameters = parameters;
	}

}
