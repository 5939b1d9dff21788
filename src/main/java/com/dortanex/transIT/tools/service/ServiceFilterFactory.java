/*
 * Holds a single factory, created when the class loads, which gives every caller the same
 * ServiceFilter instance.
 */
package com.dortanex.transIT.tools.service;

/**
 * Hands out the service filter.
 */
public final class ServiceFilterFactory {

	private static final ServiceFilterFactory instance = new ServiceFilterFactory();

	private final ServiceFilter serviceFilter = new ServiceFilter();

	private ServiceFilterFactory() {
	}

	public static ServiceFilterFactory getInstance() {
		return instance;
	}

	public ServiceFilter getServiceFilter() {
		return serviceFilter;
	}
}
