/*
 * Checked exception declared by several preference operations, with an optional message.
 */
package com.dortanex.automaticBooking;

public class UnknownCompanyException extends Exception {

    public UnknownCompanyException() {
    }

    public UnknownCompanyException(String s) {
        super(s);
    }
}
