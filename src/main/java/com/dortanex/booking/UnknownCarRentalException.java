/*
 * Checked exception for a car rental id that has no match; its message includes that id.
 */
package com.dortanex.booking;

public class UnknownCarRentalException extends Exception {

    private Long carRentalId;

    public UnknownCarRentalException() {

    }

    public UnknownCarRentalException(final Long carRentalId) {
        super("The car rental with id " + carRentalId + " could not be found.");
    }
}
