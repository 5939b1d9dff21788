/*
 * Carries the BookingConfirmation returned by Persistence.retrieveBookingConfirmationForInvoice,
 * which can instead fail with NoBookingConfirmationForInvoice or NoSuchInvoice.
 */
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.booking.BookingConfirmation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveBookingConfirmationForInvoiceResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveBookingConfirmationForInvoiceResponse", propOrder = {"bookingConfirmation"})
public class RetrieveBookingConfirmationForInvoiceResponse {

    // Becomes the bookingConfirmation element; the getter and setter pass the same object in and
    // out without copying. JAXB reads and writes this field directly, not through them.
    protected BookingConfirmation bookingConfirmation;

    public BookingConfirmation getBookingConfirmation() {
        return bookingConfirmation;
    }

    public void setBookingConfirmation(BookingConfirmation value) {
        this.bookingConfirmation = value;
    }
}
