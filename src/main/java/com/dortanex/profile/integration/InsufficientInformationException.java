package com.dortanex.profile.integration;

/**
 * The data provided by the caller is insufficient to perform an update
 */
public class InsufficientInformationException extends Exception {
    /**
     * Carries only a message; no cause is chained.
     */
    public InsufficientInformationException(String message) {
        super(message);
    }
}
