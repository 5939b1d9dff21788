package com.dortanex.transIT.tools.comparators;

import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;

import com.dortanex.transit._2008a.Service;

/**
 * Orders services by the calendar day they commence on, ignoring the time of day: two flights
 * on the same day compare as equal. Services whose commencement is unknown come last.
 */
public class ServiceDateComparator implements Comparator<Service> {

	@Override
	public int compare(Service first, Service second) {
		GregorianCalendar firstTime = ServiceCommenceTimeComparator.commenceTime(first);
		GregorianCalendar secondTime = ServiceCommenceTimeComparator.commenceTime(second);
		if (firstTime == null || secondTime == null) {
			return ServiceCommenceTimeComparator.compareTimes(firstTime, secondTime);
		}
		return Integer.compare(day(firstTime), day(secondTime));
	}

	private static int day(GregorianCalendar time) {
		return time.get(Calendar.YEAR) * 10000 + (time.get(Calendar.MONTH) + 1) * 100 + time.get(Calendar.DAY_OF_MONTH);
	}
}
