/*
 * Checked exception type with a constructor without a message and one that passes its message to
 * Exception.
 */
package com.dortanex.quote.impl;

public class UnableToClassifyBookingConfirmation extends Exception {
    public UnableToClassifyBookingConfirmation() {
    }

    public UnableToClassifyBookingConfirmation(String message) {
        super(message);
    }
}
