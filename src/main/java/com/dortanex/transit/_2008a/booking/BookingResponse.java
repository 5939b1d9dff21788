/*
 * Holds the reply to a booking request: a reference plus one result per booking instruction. JAXB
 * binds it through its fields, so the XML element order follows propOrder.
 */
package com.dortanex.transit._2008a.booking;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The result of each booking instruction of a booking request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingResponse", propOrder = {"reference", "confirmation"})
public class BookingResponse {

    protected String reference;
    protected List<BookingResult> confirmation;

    public String getReference() {
        return reference;
    }

    public void setReference(String value) {
        this.reference = value;
    }

    public List<BookingResult> getConfirmation() {
        // Created on first access and returned live. Callers add results to this list, since there
        // is no setter, and an empty list writes no confirmation elements.
        if (confirmation == null) {
            confirmation = new ArrayList<BookingResult>();
        }
        return this.confirmation;
    }
}
