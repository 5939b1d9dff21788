/*
 * Copies the seat class of a flight seat class assertion between its persistent entity and its
 * transit form. Each method reuses the given destination or creates one when it is null, casts the
 * source and copies the value across. The entity calls the field industry seat class and the
 * transit form calls it industry class, so the two accessor pairs differ in name only.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.flight.SeatClassAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class SeatClassAssertionTypeCasterImpl implements TypeCastable {

	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		SeatClassAssertion transit = null;
		if(transitObjectDest==null) {
			transit = new SeatClassAssertion();
		}
		else{
			transit = (SeatClassAssertion)transitObjectDest;
		}
		com.dortanex.policy.entity.flight.SeatClassAssertion 
			persistent = (com.dortanex.policy.entity.flight.SeatClassAssertion)persistentObjectSrc;
		transit.setIndustryClass(persistent.getIndustrySeatClass());
		return transit;
	}

	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.policy.entity.flight.SeatClassAssertion persistent = null;
		if(persistentObjectDest==null) {
			persistent = new com.dortanex.policy.entity.flight.SeatClassAssertion();
		}
		else{
			persistent = (com.dortanex.policy.entity.flight.SeatClassAssertion)persistentObjectDest;
		}
		SeatClassAssertion transit = (SeatClassAssertion)transitObjectSrc;
		persistent.setIndustrySeatClass(transit.getIndustryClass());
		return persistent;
	}

}
