/*
 * Copies the match value of a boundary assertion in both directions between the entity and transit
 * forms. Unlike the car casters it creates no object: both arguments are cast directly, so a null
 * destination fails with NullPointerException and an object of another type fails with
 * ClassCastException.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.BoundaryAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class BoundaryAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc) throws UnsupportedAssertionType {
		BoundaryAssertion transitObjectDestBoundaryAssertion = (BoundaryAssertion) transitObjectDest;
		com.dortanex.policy.entity.core.BoundaryAssertion persistentObjectSrcBoundaryAssertion = (com.dortanex.policy.entity.core.BoundaryAssertion) persistentObjectSrc;

		// Only the match value is copied; every other field of the destination keeps what it held.
		transitObjectDestBoundaryAssertion.setMatch(persistentObjectSrcBoundaryAssertion.getMatch());		
		return transitObjectDestBoundaryAssertion;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.core.BoundaryAssertion persistentObjectDestBoundaryAssertion = (com.dortanex.policy.entity.core.BoundaryAssertion) persistentObjectDest;
		BoundaryAssertion transitObjectSrcBoundaryAssertion = (BoundaryAssertion) transitObjectSrc;

		// The match value passes through unconverted, in the same way as in toTransit.
		persistentObjectDestBoundaryAssertion.setMatch(transitObjectSrcBoundaryAssertion.getMatch());
		
		return persistentObjectDestBoundaryAssertion;
	}
	
}
