package com.dortanex.tags.meaningful;

/**
 * An exception thrown when a tag definition define a constraint on the allowed values and
 * the value specified is not in the list of allowed values.
 */
public class ValueNotAllowedException extends Exception {

}
