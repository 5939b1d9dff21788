package com.dortanex.tags.meaningful;

/**
 * An exception thrown if the predicate hasn't been defined. Since a predicate definition is always
 * required, this exception will be thrown if the predicate has not been defined.
 */
public class NoSuchTagDefinedException extends Exception {

}
