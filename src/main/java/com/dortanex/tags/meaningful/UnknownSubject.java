package com.dortanex.tags.meaningful;

/**
 * An exception thrown if the subject is unknown.
 */
public class UnknownSubject extends Exception {

}
