/*
 * Checked exception for a request whose profile the external system lacks or holds inactive, with
 * via naming the adapter that was asked. Its message lives in its own field behind an overridden
 * getMessage, not in the superclass.
 */
package com.dortanex.profile.integration.synchronise;

public class ProfileDoesNotExist extends Exception {

    public ProfileDoesNotExist(String message) {
        setMessage(message);
    }

    public ProfileDoesNotExist(String message, String via) {
        setMessage(message);
        this.via = via;
    }

    // Name of the adapter used when this exception occurred
    private String via;

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // Exception message
    private String message;

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }
}
