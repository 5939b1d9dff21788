package com.dortanex.transIT.tools.service;

import java.util.Collection;
import java.util.List;

import com.dortanex.transIT.tools.util.JAXBElementUtility;

/**
 * Selects services from lists of services.
 */
public class ServiceFilter {

	/**
	 * The services of the type, in their order; services wrapped in JAXB elements are unwrapped.
	 * A null collection gives an empty list.
	 */
	public <T> List<T> filterByType(Collection<?> services, Class<T> type) {
		return JAXBElementUtility.getObjectsByType(type, services);
	}
}
