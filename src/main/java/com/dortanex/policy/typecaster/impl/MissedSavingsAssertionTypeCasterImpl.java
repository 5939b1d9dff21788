/*
 * Copies the amount of a missed savings assertion between its persistent payment entity and its
 * transit form. Each method reuses the supplied destination or creates one when it is null. It
 * then passes the amount straight across, with no conversion or null check, and returns the
 * destination. The same call therefore works both for updating an existing object and for building
 * a new one.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.payment.MissedSavingsAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class MissedSavingsAssertionTypeCasterImpl implements TypeCastable {

	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		MissedSavingsAssertion transit = null;
		if(transitObjectDest==null) {
			transit = new MissedSavingsAssertion();
		}
		else{
			transit = (MissedSavingsAssertion)transitObjectDest;
		}
		com.dortanex.policy.entity.payment.MissedSavingsAssertion 
			persistent = (com.dortanex.policy.entity.payment.MissedSavingsAssertion)persistentObjectSrc;
		transit.setAmount(persistent.getAmount());
		return transit;
	}

	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.policy.entity.payment.MissedSavingsAssertion persistent 
			= null;
		if(persistentObjectDest==null) {
			persistent = new com.dortanex.policy.entity.payment.MissedSavingsAssertion();
		}
		else{
			persistent = (com.dortanex.policy.entity.payment.MissedSavingsAssertion)persistentObjectDest;
		}
		MissedSavingsAssertion transit = (MissedSavingsAssertion)transitObjectSrc;
		persistent.setAmount(transit.getAmount());
		return persistent;
	}
}
