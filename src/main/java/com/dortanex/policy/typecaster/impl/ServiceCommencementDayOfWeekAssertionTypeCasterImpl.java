/*
 * Copies the day of the week on which a service starts between its persistent entity and its
 * transit form. Each method reuses the destination it is given, or creates one when that argument
 * is null. It then casts the source to the opposite form, copies the single day-of-week value with
 * no conversion and returns the destination.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.ServiceCommencementDayOfWeekAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class ServiceCommencementDayOfWeekAssertionTypeCasterImpl implements TypeCastable {

	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		ServiceCommencementDayOfWeekAssertion transit = null;
		if(transitObjectDest==null) {
			transit = new ServiceCommencementDayOfWeekAssertion();
		}
		else{
			transit = (ServiceCommencementDayOfWeekAssertion)transitObjectDest;
		}
		com.dortanex.policy.entity.ServiceCommencementDayOfWeekAssertion 
			persistent = (com.dortanex.policy.entity.ServiceCommencementDayOfWeekAssertion)persistentObjectSrc;
		// The value is passed through as is, so a null day on the source is handed to the setter
		// as well.
		transit.setServiceCommencementDayOfWeek(persistent.getServiceCommencementDayOfWeek());
		return transit;
	}

	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.policy.entity.ServiceCommencementDayOfWeekAssertion persistent = null;
		if(persistentObjectDest==null) {
			persistent = new com.dortanex.policy.entity.ServiceCommencementDayOfWeekAssertion();
		}
		else{
			persistent = (com.dortanex.policy.entity.ServiceCommencementDayOfWeekAssertion)persistentObjectDest;
		}
		ServiceCommencementDayOfWeekAssertion transit = (ServiceCommencementDayOfWeekAssertion)transitObjectSrc;
		persistent.setServiceCommencementDayOfWeek(transit.getServiceCommencementDayOfWeek());
		return persistent;
	}

}
