package com.dortanex.communication.gsm;

/**
 * Fault of the short message service.
 */
public class PlaceHolderNotUnderstoodException extends Exception {

    private static final long serialVersionUID = 1L;

    public PlaceHolderNotUnderstoodException(String message) {
        super(message);
    }
}
