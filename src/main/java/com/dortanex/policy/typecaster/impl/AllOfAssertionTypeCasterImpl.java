/*
 * Supplies an AllOf assertion in transit or entity form. When the destination is null a new, empty
 * one is created; otherwise the given destination is returned unchanged. The source is never read,
 * so no fields are copied here.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.AllOfAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class AllOfAssertionTypeCasterImpl implements TypeCastable {
	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc) throws UnsupportedAssertionType {
		if (transitObjectDest == null) {
			transitObjectDest = new AllOfAssertion();
		}
		return transitObjectDest;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) throws UnsupportedAssertionType {
		if (persistentObjectDest == null) {
			persistentObjectDest = new com.dortanex.policy.entity.AllOfAssertion();
		}
		return persistentObjectDest;
	}
}
