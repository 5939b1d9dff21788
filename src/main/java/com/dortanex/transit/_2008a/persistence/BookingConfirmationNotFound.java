/*
 * Serves as the detail of the bookingConfirmationNotFound fault and carries one booking reference
 * as a string.
 */
package com.dortanex.transit._2008a.persistence;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type BookingConfirmationNotFound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingConfirmationNotFound", propOrder = {"booking"})
public class BookingConfirmationNotFound {

    // Typed xs:anyURI in the schema but held as a plain String, so nothing here checks its form.
    @XmlSchemaType(name = "anyURI")
    protected String booking;

    public String getBooking() {
        return booking;
    }

    public void setBooking(String value) {
        this.booking = value;
    }
}
