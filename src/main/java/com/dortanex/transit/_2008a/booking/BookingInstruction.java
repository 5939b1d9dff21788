/*
 * Names the quote to book by its URI, one instruction per quote.
 */
package com.dortanex.transit._2008a.booking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks for the services of one quote to be booked.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingInstruction", propOrder = {"quote"})
public class BookingInstruction {

    // Plain text typed as anyURI, not an XmlIDREF, so JAXB does not resolve it to a Quote object.
    @XmlSchemaType(name = "anyURI")
    protected String quote;

    public String getQuote() {
        return quote;
    }

    public void setQuote(String value) {
        this.quote = value;
    }
}
