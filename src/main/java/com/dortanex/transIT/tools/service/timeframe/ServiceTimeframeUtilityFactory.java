package com.dortanex.transIT.tools.service.timeframe;

/**
 * Hands out the utility that reads the time frames of services.
 */
public final class ServiceTimeframeUtilityFactory {

	private static final ServiceTimeframeUtilityFactory instance = new ServiceTimeframeUtilityFactory();

	private final ServiceTimeframeUtility timeframeUtility = new ServiceTimeframeUtility();

	private ServiceTimeframeUtilityFactory() {
	}

	public static ServiceTimeframeUtilityFactory getInstance() {
		return instance;
	}

	public ServiceTimeframeUtility getTimeframeUtility() {
		return timeframeUtility;
	}
}
