package com.dortanex.tags.meaningful;

/**
 * An exception thrown if a predicate has not be defined. Before assigning a tag to a subject, you should
 * have created the predicate definition for it.
 */
public class NoSuchPredicateDefinedException extends Exception {

}
