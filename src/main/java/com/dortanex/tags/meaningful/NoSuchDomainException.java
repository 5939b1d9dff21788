package com.dortanex.tags.meaningful;

/**
 * An exception thrown if the domain doesn't exist.
 */
public class NoSuchDomainException extends Exception {

}
