/*
 * Copies the industry class of a car class assertion between the entity and transit forms. Each
 * direction reuses the given destination, or creates a new one when it is null. It then overwrites
 * only the industry class from the source and returns that destination.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.rental.CarClassAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class CarClassAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc) throws UnsupportedAssertionType {
		CarClassAssertion transit = null;
		if (transitObjectDest == null) {
			transit = new CarClassAssertion();
		} else {
			transit = (CarClassAssertion) transitObjectDest;
		}

		// The source must be a non-null entity car class assertion; otherwise the cast or the
		// getter fails.
		com.dortanex.policy.entity.rental.CarClassAssertion persistent = (com.dortanex.policy.entity.rental.CarClassAssertion) persistentObjectSrc;
		transit.setIndustryClass(persistent.getIndustryClass());
		return transit;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.rental.CarClassAssertion persistent = null;
		if (persistentObjectDest == null) {
			persistent = new com.dortanex.policy.entity.rental.CarClassAssertion();
		} else {
			persistent = (com.dortanex.policy.entity.rental.CarClassAssertion) persistentObjectDest;
		}

		// Only the destination may be null; a null or mistyped transit source fails here or on the
		// getter below.
		CarClassAssertion transit = (CarClassAssertion) transitObjectSrc;
		persistent.setIndustryClass(transit.getIndustryClass());
		return persistent;
	}

}
