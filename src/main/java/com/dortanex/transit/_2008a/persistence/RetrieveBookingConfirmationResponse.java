/*
 * Carries the BookingConfirmation returned by Persistence.retrieveBookingConfirmation, which can
 * fail with BookingConfirmationNotFound instead.
 */
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.booking.BookingConfirmation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveBookingConfirmationResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveBookingConfirmationResponse", propOrder = {"bookingConfirmation"})
public class RetrieveBookingConfirmationResponse {

    // With field access, JAXB binds this field directly, so any logic added to the getter or
    // setter is skipped during marshalling and unmarshalling.
    protected BookingConfirmation bookingConfirmation;

    public BookingConfirmation getBookingConfirmation() {
        return bookingConfirmation;
    }

    public void setBookingConfirmation(BookingConfirmation value) {
        this.bookingConfirmation = value;
    }
}
