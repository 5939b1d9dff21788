package com.dortanex.tags.meaningful;

/**
 * An exception thrown if a duplicate tag definition exists.
 */
public class DuplicateTagDefinitionException extends Exception {

	/**
	 * The predicate becomes the exception message, naming the duplicated definition.
	 */
	public DuplicateTagDefinitionException(String predicate) {
		super(predicate);
	}

}
