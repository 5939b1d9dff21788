package com.dortanex.communication.gsm;

/**
 * Fault of the short message service.
 */
public class MalformedRecipientInformationException extends Exception {

    private static final long serialVersionUID = 1L;

    public MalformedRecipientInformationException(String message) {
        super(message);
    }
}
