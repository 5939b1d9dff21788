package com.dortanex.tags.meaningful;

/**
 * An exception thrown if an organisation doesn't exist.
 */
public class NoSuchOrganisationException extends Exception {

}
