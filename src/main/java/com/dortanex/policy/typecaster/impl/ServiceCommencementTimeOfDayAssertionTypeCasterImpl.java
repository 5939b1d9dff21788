/*
 * Converts a service-commencement time-of-day assertion between its persistent entity, which holds
 * a java.util.Date, and its transit form, which holds a calendar value built by
 * SchemaDateTimeUtility. toTransit wraps the Date in a GregorianCalendar before handing it over,
 * and toPersistence goes back through toGregorianCalendar. In both directions a null destination
 * leads to a new object; otherwise the given one is filled and returned.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

import java.util.GregorianCalendar;

public class ServiceCommencementTimeOfDayAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.transit._2008a.ServiceCommencementTimeOfDayAssertion transit = null;
		if(transitObjectDest == null){
			transit = new com.dortanex.transit._2008a.ServiceCommencementTimeOfDayAssertion();
		}else{
			transit = (com.dortanex.transit._2008a.ServiceCommencementTimeOfDayAssertion) transitObjectDest;
		}
		com.dortanex.policy.entity.ServiceCommencementTimeOfDayAssertion persistent = (com.dortanex.policy.entity.ServiceCommencementTimeOfDayAssertion)persistentObjectSrc;
		// The new calendar starts in the default time zone and locale, and setTime then moves it
		// to the stored instant. A null Date throws NullPointerException at setTime.
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(persistent.getServiceCommencementTime());
		transit.setServiceCommencementTime(SchemaDateTimeUtility.newXMLGregorianCalendar(cal));
		return transit;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest,
			Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.ServiceCommencementTimeOfDayAssertion persistent = null;
		if(persistentObjectDest == null){
			persistent = new com.dortanex.policy.entity.ServiceCommencementTimeOfDayAssertion();
		}else{
			persistent = (com.dortanex.policy.entity.ServiceCommencementTimeOfDayAssertion) persistentObjectDest;
		}
		com.dortanex.transit._2008a.ServiceCommencementTimeOfDayAssertion transit = (com.dortanex.transit._2008a.ServiceCommencementTimeOfDayAssertion)transitObjectSrc;
		// getTime yields a Date holding just the instant, so the entity keeps the point in time
		// but not the zone fields of the transit value.
		persistent.setServiceCommencementTime(transit.getServiceCommencementTime().toGregorianCalendar().getTime());
		return persistent;
	}

}
