/*
 * Copies the transmission type of a car transmission assertion between the entity and transit
 * forms. Each direction reuses the given destination, or creates a new one when it is null. It
 * then overwrites only the transmission type from the source and returns it.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.rental.CarTransmissionAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class CarTransmissionAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc) throws UnsupportedAssertionType {
		CarTransmissionAssertion transit = null;
		if (transitObjectDest == null) {
			transit = new CarTransmissionAssertion();
		} else {
			transit = (CarTransmissionAssertion) transitObjectDest;
		}

		// The source is cast without a check, so a null or other-typed entity fails with
		// NullPointerException or ClassCastException.
		com.dortanex.policy.entity.rental.CarTransmissionAssertion persistent = (com.dortanex.policy.entity.rental.CarTransmissionAssertion) persistentObjectSrc;
		transit.setTransmissionType(persistent.getTransmissionType());
		return transit;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.rental.CarTransmissionAssertion persistent = null;
		if (persistentObjectDest == null) {
			persistent = new com.dortanex.policy.entity.rental.CarTransmissionAssertion();
		} else {
			persistent = (com.dortanex.policy.entity.rental.CarTransmissionAssertion) persistentObjectDest;
		}

		// A null or other-typed transit source fails in the same way as in toTransit.
		CarTransmissionAssertion transit = (CarTransmissionAssertion) transitObjectSrc;
		persistent.setTransmissionType(transit.getTransmissionType());
		return persistent;
	}

}
