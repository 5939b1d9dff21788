/*
 * A checked exception whose message carries the name of the offending parameter.
 */
package com.dortanex.reporting.simple.plugin;

public class InvalidParameterException extends Exception {

	public InvalidParameterException(String parameterName){
		super(parameterName);
	}
}
