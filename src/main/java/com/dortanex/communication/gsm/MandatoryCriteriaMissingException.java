package com.dortanex.communication.gsm;

/**
 * Fault of the short message service.
 */
public class MandatoryCriteriaMissingException extends Exception {

    private static final long serialVersionUID = 1L;

    public MandatoryCriteriaMissingException(String message) {
        super(message);
    }
}
