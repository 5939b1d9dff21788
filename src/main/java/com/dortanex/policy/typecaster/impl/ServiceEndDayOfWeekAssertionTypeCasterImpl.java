/*
 * Copies the service-end day-of-week value between the persistent assertion entity and its transit
 * counterpart. Each method uses the destination it receives, or a new instance when that is null,
 * assigns the one field straight across with no conversion, and returns the destination. A source
 * of the wrong class fails with ClassCastException.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class ServiceEndDayOfWeekAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.transit._2008a.ServiceEndDayOfWeekAssertion transit = null;
		if(transitObjectDest == null){
			transit = new com.dortanex.transit._2008a.ServiceEndDayOfWeekAssertion();
		}else{
			transit = (com.dortanex.transit._2008a.ServiceEndDayOfWeekAssertion) transitObjectDest;
		}
		com.dortanex.policy.entity.ServiceEndDayOfWeekAssertion persistent = (com.dortanex.policy.entity.ServiceEndDayOfWeekAssertion)persistentObjectSrc;
		// The getter's result goes straight to the setter with no mapping, so both sides use the
		// same day-of-week value form.
		transit.setServiceEndDayOfWeek(persistent.getServiceEndDayOfWeek());
		return transit;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest,
			Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.ServiceEndDayOfWeekAssertion persistent = null;
		if(persistentObjectDest == null){
			persistent = new com.dortanex.policy.entity.ServiceEndDayOfWeekAssertion();
		}else{
			persistent = (com.dortanex.policy.entity.ServiceEndDayOfWeekAssertion) persistentObjectDest;
		}
		com.dortanex.transit._2008a.ServiceEndDayOfWeekAssertion transit = (com.dortanex.transit._2008a.ServiceEndDayOfWeekAssertion)transitObjectSrc;
		persistent.setServiceEndDayOfWeek(transit.getServiceEndDayOfWeek());
		return persistent;
	}

}
