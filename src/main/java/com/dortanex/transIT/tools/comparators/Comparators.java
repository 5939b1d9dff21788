package com.dortanex.transIT.tools.comparators;

import java.util.Comparator;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.TransitService;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;

/**
 * Shared orderings of services and service availability groups.
 */
public final class Comparators {

	private Comparators() {
	}

	/**
	 * Compares requested services by what was asked for. Services of different types differ.
	 * Services that both carry a URI, or else both carry an id, are the same request when these
	 * are equal. Otherwise they are the same request when they commence and complete at the same
	 * times and, for transit, run the same route.
	 */
	public static final Comparator<Service> REQUESTED_SERVICE_INTENT = new Comparator<Service>() {
		@Override
		public int compare(Service first, Service second) {
			if (first == null || second == null) {
				return first == second ? 0 : first == null ? 1 : -1;
			}
			int byType = first.getClass().getName().compareTo(second.getClass().getName());
			if (byType != 0) {
				return byType;
			}
			if (first.getUri() != null && second.getUri() != null) {
				return first.getUri().compareTo(second.getUri());
			}
			if (first.getId() != null && second.getId() != null) {
				return first.getId().compareTo(second.getId());
			}
			int byTime = new ServiceDateTimeComparator().compare(first, second);
			if (byTime != 0 || !(first instanceof TransitService)) {
				return byTime;
			}
			return new TransITServiceRouteComparator().compare((TransitService) first, (TransitService) second);
		}
	};

	/**
	 * Orders service availability groups chronologically by their requested service, then by id.
	 */
	public static final Comparator<ServiceAvailabilityGroup> SERVICE_AVAILABLE_GROUP_COMPARATOR = new Comparator<ServiceAvailabilityGroup>() {
		@Override
		public int compare(ServiceAvailabilityGroup first, ServiceAvailabilityGroup second) {
			int byTime = new ServiceDateTimeComparator().compare(first.getRequested(), second.getRequested());
			if (byTime != 0 || first.getId() == null || second.getId() == null) {
				return byTime;
			}
			return first.getId().compareTo(second.getId());
		}
	};
}
