package com.dortanex.transIT.tools.comparators;

import java.util.Comparator;

import com.dortanex.transit._2008a.Service;

/**
 * Orders services by the instant they commence and, where that is the same, by the instant they
 * complete. Unknown times come last.
 */
public class ServiceDateTimeComparator implements Comparator<Service> {

	@Override
	public int compare(Service first, Service second) {
		int byCommencement = ServiceCommenceTimeComparator.compareTimes(ServiceCommenceTimeComparator.commenceTime(first),
				ServiceCommenceTimeComparator.commenceTime(second));
		return byCommencement != 0 ? byCommencement
				: ServiceCommenceTimeComparator.compareTimes(ServiceCommenceTimeComparator.completionTime(first),
						ServiceCommenceTimeComparator.completionTime(second));
	}
}
