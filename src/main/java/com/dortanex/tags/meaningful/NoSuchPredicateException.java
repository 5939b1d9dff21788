package com.dortanex.tags.meaningful;

/**
 * An exception thrown if a predicate associated with the provided subject
 * doesn't exist.
 */
public class NoSuchPredicateException extends Exception {

}
