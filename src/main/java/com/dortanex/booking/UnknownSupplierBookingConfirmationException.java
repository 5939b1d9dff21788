/*
 * Checked exception for a supplier booking confirmation URI that cannot be found; its message
 * includes that URI.
 */
package com.dortanex.booking;

public class UnknownSupplierBookingConfirmationException extends Exception {

    private String uri;

    public UnknownSupplierBookingConfirmationException() {

    }

    public UnknownSupplierBookingConfirmationException(final String uri) {
        super("The supplier booking confirmation entity with uri " + uri + " could not be found");
    }
}
