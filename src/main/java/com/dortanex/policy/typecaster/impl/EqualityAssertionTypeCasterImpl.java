/*
 * Copies the match value of an equality assertion between the transit and persistent forms. Both
 * methods write into the destination they are handed and create nothing. The caller must therefore
 * supply a non-null object of the right type for each argument: a null destination or source leads
 * to a NullPointerException, and a wrong type leads to a ClassCastException.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.EqualityAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class EqualityAssertionTypeCasterImpl implements TypeCastable {
	
	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		EqualityAssertion transitObjectDestEqualityAssertion 
			= (EqualityAssertion)transitObjectDest;
		com.dortanex.policy.entity.core.EqualityAssertion persistentObjectSrcEqualityAssertion 
			= (com.dortanex.policy.entity.core.EqualityAssertion)persistentObjectSrc;
		transitObjectDestEqualityAssertion.setMatch(persistentObjectSrcEqualityAssertion.getMatch());
		return transitObjectDestEqualityAssertion;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.policy.entity.core.EqualityAssertion persistentObjectDestEqualityAssertion 
			= (com.dortanex.policy.entity.core.EqualityAssertion)persistentObjectDest;
		EqualityAssertion transitObjectSrcEqualityAssertion 
			= (EqualityAssertion)transitObjectSrc;
		persistentObjectDestEqualityAssertion.setMatch(transitObjectSrcEqualityAssertion.getMatch());
		return persistentObjectDestEqualityAssertion;
	}

}
