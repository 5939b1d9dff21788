package com.dortanex.policy.entity.metadata;

/** A set of enumerations that determine the type values used in the assertion.
 * This also provides information about the type of object that can have attributes.
 */

public enum PredicateValueAssertionRole {
	Traveller("http://www.dortanex.com/corporate/traveller","http://www.dortanex.com/corporate/Person"),
	Approver("http://www.dortanex.com/corporate/approver","http://www.dortanex.com/corporate/Person"),
	Requester("http://www.dortanex.com/corporate/requester","http://www.dortanex.com/corporate/Person");
	
	private String uri;
	private String domainUri;
	
	/**
	 * All three roles share one domain URI; only uri tells them apart, and forUri relies on that.
	 */
	PredicateValueAssertionRole(String uri, String domainUri) {
		this.uri = uri;
		this.domainUri = domainUri;
	}


	public String getUri() {
		return uri;
	}
	
	public String getDomainUri() {
		return domainUri;
	}

	/**
	 * Linear scan; returns null for an unknown or null uri, so callers must check.
	 */
	public static PredicateValueAssertionRole forUri(String uri) {
		for(PredicateValueAssertionRole option : values()) {
			if(option.getUri().equals(uri)) {
				return option;
			} 
		}
		return null;
	}
}
