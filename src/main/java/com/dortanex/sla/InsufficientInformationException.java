/*
 * Checked exception signalling that a request lacks data needed to compute an answer.
 */
package com.dortanex.sla;

public class InsufficientInformationException extends Exception {

    public InsufficientInformationException(String message) {
        super(message);
    }
}
