/*
 * Serializable message that names, by member id, whose subordinate roles to fetch. The boxed Long
 * is null when the object is built with the no-argument constructor.
 */
package com.dortanex.administration.roles;

import java.io.Serializable;

public class GetSubordinateRolesRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long memberId;

	public GetSubordinateRolesRequest() {
		super();
	}

	public GetSubordinateRolesRequest(Long memberId) {
		super();
		this.memberId = memberId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
