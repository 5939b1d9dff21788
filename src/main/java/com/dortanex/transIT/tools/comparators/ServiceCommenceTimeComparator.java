package com.dortanex.transIT.tools.comparators;

import java.util.Comparator;
import java.util.GregorianCalendar;

import com.dortanex.transIT.tools.service.timeframe.ServiceTimeframeUtilityFactory;
import com.dortanex.transit._2008a.Service;

/**
 * Orders services by the instant they commence, earliest first. Services whose commencement is
 * unknown come last.
 */
public class ServiceCommenceTimeComparator implements Comparator<Service> {

	@Override
	public int compare(Service first, Service second) {
		return compareTimes(commenceTime(first), commenceTime(second));
	}

	static GregorianCalendar commenceTime(Service service) {
		return ServiceTimeframeUtilityFactory.getInstance().getTimeframeUtility().getServiceCommenceTime(service);
	}

	static GregorianCalendar completionTime(Service service) {
		return ServiceTimeframeUtilityFactory.getInstance().getTimeframeUtility().getServiceCompletionTime(service);
	}

	/**
	 * Compares two instants, an unknown instant after any known one.
	 */
	static int compareTimes(GregorianCalendar first, GregorianCalendar second) {
		if (first == null || second == null) {
			return first == second ? 0 : first == null ? 1 : -1;
		}
		return Long.compare(first.getTimeInMillis(), second.getTimeInMillis());
	}
}
