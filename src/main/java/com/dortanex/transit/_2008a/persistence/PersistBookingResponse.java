/*
 * Wraps one BookingResponse as the reply of Persistence.persistBooking, mirroring the request
 * type.
 */
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.booking.BookingResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PersistBookingResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistBookingResponse", propOrder = {"bookingResponse"})
public class PersistBookingResponse {

    // Becomes the bookingResponse element, qualified in the persistence namespace; the setter
    // stores the object as given, without copying.
    protected BookingResponse bookingResponse;

    public BookingResponse getBookingResponse() {
        return bookingResponse;
    }

    public void setBookingResponse(BookingResponse value) {
        this.bookingResponse = value;
    }
}
