/*
 * Checked exception for an unknown company, carrying only a caller-supplied message.
 */
package com.dortanex.administration.company;

public class UnKnownCompanyException extends Exception {
    public UnKnownCompanyException(String message) {
        super(message);
    }
}
