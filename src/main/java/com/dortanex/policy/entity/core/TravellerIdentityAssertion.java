package com.dortanex.policy.entity.core;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
* An assertion that constrains the traveller involved to be a specific traveller.
*/
@Entity
@DiscriminatorValue("travelleridentity_assertion")
public class TravellerIdentityAssertion extends EqualityAssertion {

	/**
	 * The identifier of the traveller involved.  This will probably be a URI.
	 */
	private String travellerUri;

	/**
	 * Stored as plain text; nothing here requires a URI, and null is accepted.
	 */
	public String getTravellerUri() {
		return travellerUri;
	}

	public void setTravellerUri(String travellerUri) {
		this.travellerUri = travellerUri;
	}
	
	
}
