package com.dortanex.tags.meaningful.impl;

/**
 * This class constrains the form that a tag validator will take.
 */
public enum ValueConstraintType {
	
	/**
	 * Used to declare that the value constraint is a Regex with which
	 * to validate the tag value.
	 */
	Regex,
	
	/**
	 * Used to declare the tag value constraint is a list of possible values
	 */
	Enum;

}
