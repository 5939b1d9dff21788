/*
 * Converts a traveller identity assertion between its core persistent entity and its transit form
 * by copying the traveller URI in each direction. toTransit and toPersistence mirror each other.
 * Each takes a destination that may be null, builds one when it is, casts the source to the
 * matching type, sets the URI and returns the destination.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class TravellerIdentityAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.transit._2008a.TravellerIdentityAssertion transit = null;
		if(transitObjectDest == null){
			transit = new com.dortanex.transit._2008a.TravellerIdentityAssertion();	
		}else{
			transit = (com.dortanex.transit._2008a.TravellerIdentityAssertion) transitObjectDest;
		}
	
		com.dortanex.policy.entity.core.TravellerIdentityAssertion persistent = (com.dortanex.policy.entity.core.TravellerIdentityAssertion)persistentObjectSrc;
		// The URI is passed through with no parsing or conversion.
		transit.setTravellerUri(persistent.getTravellerUri());
		return transit;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest,
			Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.core.TravellerIdentityAssertion persistent = null;
		if(persistentObjectDest == null){
			persistent = new com.dortanex.policy.entity.core.TravellerIdentityAssertion();
		}else{
			persistent = (com.dortanex.policy.entity.core.TravellerIdentityAssertion) persistentObjectDest;
		}
		com.dortanex.transit._2008a.TravellerIdentityAssertion transit = (com.dortanex.transit._2008a.TravellerIdentityAssertion)transitObjectSrc;
		// A transit object of another assertion class fails the cast above with
		// ClassCastException, before any field is written.
		persistent.setTravellerUri(transit.getTravellerUri());
		return persistent;
	}

}
