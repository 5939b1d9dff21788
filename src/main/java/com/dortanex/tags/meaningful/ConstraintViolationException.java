package com.dortanex.tags.meaningful;

/**
 * An exception thrown if a bean constraint validation (as defined by the JSR303
 * spec) fails.
 */
public class ConstraintViolationException extends Exception {

}
