package com.dortanex.tags.meaningful;

/**
 * An exception thrown if an associated subject cannot be found.
 */
public class NoSuchSubjectException extends Exception {

}
