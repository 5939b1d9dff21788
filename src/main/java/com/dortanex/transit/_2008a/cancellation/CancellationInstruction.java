/*
 * Holds the identifier of one booking to cancel; CancellationRequest carries a list of these, and
 * JAXB reads and writes the field directly.
 */
package com.dortanex.transit._2008a.cancellation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks for one booking to be cancelled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancellationInstruction", propOrder = {"booking"})
public class CancellationInstruction {

    // Schema type anyURI but kept as a plain String, so the setter does no URI check.
    @XmlSchemaType(name = "anyURI")
    protected String booking;

    public String getBooking() {
        return booking;
    }

    public void setBooking(String value) {
        this.booking = value;
    }
}
