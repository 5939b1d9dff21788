package com.dortanex.reporting.simple.plugin;

import java.util.Map;

/**
 * Produces a value that is to be included in a report, and is based on some value specified
 * in the parameters Map.
 * 
 *
 */
public interface ReportValueProducer {

	/**
	 * Produces a String containing a report value.
	 * @param parameters
	 */
	public String produceValue(Map<String, Object> parameters) throws InvalidParameterException;
	
}
