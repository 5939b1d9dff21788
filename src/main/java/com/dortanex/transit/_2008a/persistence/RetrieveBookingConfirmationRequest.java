/*
 * Names one booking, as a string reference, in a Persistence.retrieveBookingConfirmation request.
 */
package com.dortanex.transit._2008a.persistence;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveBookingConfirmationRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveBookingConfirmationRequest", propOrder = {"booking"})
public class RetrieveBookingConfirmationRequest {

    // Declared xs:anyURI for the schema, but the Java side accepts any String; a null value omits
    // the element.
    @XmlSchemaType(name = "anyURI")
    protected String booking;

    public String getBooking() {
        return booking;
    }

    public void setBooking(String value) {
        this.booking = value;
    }
}
