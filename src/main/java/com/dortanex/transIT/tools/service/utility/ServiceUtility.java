package com.dortanex.transIT.tools.service.utility;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;

/**
 * Finds how the services of a quote response relate to the services that were requested.
 */
public final class ServiceUtility {

	private ServiceUtility() {
	}

	/**
	 * The group of the quote response that offers the service as available, or null when none
	 * does. The service is matched as the same object, or else by its id.
	 */
	public static ServiceAvailabilityGroup getServiceAvailabilityGroup(Service service, QuoteResponse quoteResponse) {
		if (service == null || quoteResponse == null) {
			return null;
		}
		for (ServiceAvailabilityGroup group : quoteResponse.getAvailability()) {
			for (Service available : group.getAvailable()) {
				if (available == service) {
					return group;
				}
			}
		}
		if (service.getId() != null) {
			for (ServiceAvailabilityGroup group : quoteResponse.getAvailability()) {
				for (Service available : group.getAvailable()) {
					if (service.getId().equals(available.getId())) {
						return group;
					}
				}
			}
		}
		return null;
	}

	/**
	 * The requested service that the available service was offered for. A service that is in no
	 * group of the quote response is a requested service itself, and is returned as it is.
	 */
	public static Service getRequestedServiceForAvailableService(Service service, QuoteResponse quoteResponse) {
		ServiceAvailabilityGroup group = getServiceAvailabilityGroup(service, quoteResponse);
		return group != null && group.getRequested() != null ? group.getRequested() : service;
	}
}
