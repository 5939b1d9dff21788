/*
 * Converts a notice-period assertion between its transit form, which holds the period as a
 * BigInteger, and its persistent entity form, which reads it back as an int. Each direction fills
 * the destination it is given, or creates a new one when that argument is null. It then copies the
 * single field and returns the destination.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

import java.math.BigInteger;

public class ServiceCommencementNoticePeriodAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.transit._2008a.ServiceCommencementNoticePeriodAssertion transit = null;
		if(transitObjectDest == null){
			transit = new com.dortanex.transit._2008a.ServiceCommencementNoticePeriodAssertion();
		}else{
			transit = (com.dortanex.transit._2008a.ServiceCommencementNoticePeriodAssertion) transitObjectDest;
		}
		com.dortanex.policy.entity.ServiceCommencementNoticePeriodAssertion persistent = (com.dortanex.policy.entity.ServiceCommencementNoticePeriodAssertion)persistentObjectSrc;
		// BigInteger.valueOf takes a long, so the entity value carries over exactly; a period of
		// 30 becomes the BigInteger 30.
		transit.setNoticePeriod(BigInteger.valueOf(persistent.getNoticePeriod()));
		return transit;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest,
			Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.ServiceCommencementNoticePeriodAssertion persistent = null;
		if(persistentObjectDest == null){
			persistent = new com.dortanex.policy.entity.ServiceCommencementNoticePeriodAssertion();
		}else{
			persistent = (com.dortanex.policy.entity.ServiceCommencementNoticePeriodAssertion) persistentObjectDest;
		}
		com.dortanex.transit._2008a.ServiceCommencementNoticePeriodAssertion transit = (com.dortanex.transit._2008a.ServiceCommencementNoticePeriodAssertion)transitObjectSrc;
		// intValue keeps only the low 32 bits, so a period above Integer.MAX_VALUE does not come
		// back with the same value. A null period on the transit object throws
		// NullPointerException here.
		persistent.setNoticePeriod(transit.getNoticePeriod().intValue());
		return persistent;
	}

}
