package com.dortanex.tags.meaningful;

import java.util.HashSet;
import java.util.Set;

/**
 * Asks for the tags of a subject, or only those for one predicate. Tags that the requester roles
 * may not see come back without their value.
 */
public class GetTagsRequest {

	private String subject;
	private String predicate;
	private Set<String> requesterRoles = new HashSet<String>();

	public GetTagsRequest() {
	}

	public GetTagsRequest(String subject) {
		setSubject(subject);
	}

	public GetTagsRequest(String subject, String predicate) {
		setSubject(subject);
		setPredicate(predicate);
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getPredicate() {
		return predicate;
	}

	public void setPredicate(String predicate) {
		this.predicate = predicate;
	}

	public Set<String> getRequesterRoles() {
		return requesterRoles;
	}
}
