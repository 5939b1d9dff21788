/*
 * Checked exception for requests lacking needed data; it carries only the supplied message.
 */
package com.dortanex.budgetCentre.integration;

public class InsufficientInformationException extends Exception {

    public InsufficientInformationException(final String s) {
	super(s);
    }

}
