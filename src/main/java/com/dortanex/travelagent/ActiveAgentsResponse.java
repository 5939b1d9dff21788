/*
 * Carries an agency id and name as a Serializable pair, filled by the two-argument constructor or
 * by the setters after the empty one, which leaves both null.
 */
package com.dortanex.travelagent;

import java.io.Serializable;

/**
 * A travel agency that is active, by id and name.
 */
public class ActiveAgentsResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long agencyId;
	private String agencyName;

	public ActiveAgentsResponse() {
		super();
	}

	public ActiveAgentsResponse(Long agencyId, String agencyName) {
		super();
		this.agencyId = agencyId;
		this.agencyName = agencyName;
	}

	public Long getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(Long agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

}
