/*
 * Reports a booking that failed, as the BookingResult content plus one free-text description
 * element.
 */
package com.dortanex.transit._2008a.booking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A booking that the supplier could not make, with the reason.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingException", propOrder = {"description"})
public class BookingException extends BookingResult {

    // Null until set, and then left out of the marshalled XML.
    protected String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
