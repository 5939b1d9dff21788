package com.dortanex.tags.meaningful;

/**
 * An exception thrown if the domain is unknown.
 */
public class UnknownDomain extends Exception {

}
