/*
 * Request pairing a set of booking constraint violations with the free-text reason given for them.
 * Both start as null and are set through plain setters with no checks.
 */
package com.dortanex.approval;

import com.dortanex.constraintViolation.BookingConstraintViolations;

public class RecordBookingConstraintViolationRequest
{
	private BookingConstraintViolations bookingConstraintViolations ;
	
    private String violationReason;

    public BookingConstraintViolations getBookingConstraintViolations() {
        return bookingConstraintViolations;
    }

    public void setBookingConstraintViolations(BookingConstraintViolations bookingConstraintViolations) {
        this.bookingConstraintViolations = bookingConstraintViolations;
    }

    public String getViolationReason() {
        return violationReason;
    }

    public void setViolationReason(String violationReason) {
        this.violationReason = violationReason;
    }
}
