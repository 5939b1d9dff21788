package com.dortanex.communication.gsm;

/**
 * Fault of the short message service.
 */
public class MessageDoesNotExist extends Exception {

    private static final long serialVersionUID = 1L;

    public MessageDoesNotExist(String message) {
        super(message);
    }
}
