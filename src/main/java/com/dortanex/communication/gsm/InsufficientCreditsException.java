package com.dortanex.communication.gsm;

/**
 * Fault of the short message service.
 */
public class InsufficientCreditsException extends Exception {

    private static final long serialVersionUID = 1L;

    public InsufficientCreditsException(String message) {
        super(message);
    }
}
