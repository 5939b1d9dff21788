/*
 * Copies the provider-specific class of a car class assertion between the entity and transit
 * forms. Each direction reuses the given destination, or creates a new one when it is null. It
 * then copies that single field from the source and returns the destination.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.rental.CarClassProviderSpecificAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class CarClassProviderSpecificAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitDest, Object entitySrc) throws UnsupportedAssertionType {
		// A non-null destination is cast and its provider-specific class is overwritten, while its
		// other fields are kept. A null destination gets a new transit object.
		CarClassProviderSpecificAssertion transitObj = transitDest != null ? (CarClassProviderSpecificAssertion) transitDest : new CarClassProviderSpecificAssertion();
		com.dortanex.policy.entity.rental.CarClassProviderSpecificAssertion persistent = (com.dortanex.policy.entity.rental.CarClassProviderSpecificAssertion) entitySrc;
		transitObj.setProviderSpecificClass(persistent.getProviderSpecificClass());
		return transitObj;
	}

	@Override
	public Object toPersistence(Object entityDest, Object transitSrc) throws UnsupportedAssertionType {
		// The same rule applies in this direction: reuse a non-null entity, otherwise create one.
		// The source, however, must be a non-null transit object.
		com.dortanex.policy.entity.rental.CarClassProviderSpecificAssertion persistent = entityDest != null ? (com.dortanex.policy.entity.rental.CarClassProviderSpecificAssertion) entityDest
				: new com.dortanex.policy.entity.rental.CarClassProviderSpecificAssertion();
		CarClassProviderSpecificAssertion transit = (CarClassProviderSpecificAssertion) transitSrc;
		persistent.setProviderSpecificClass(transit.getProviderSpecificClass());
		return persistent;
	}

}
