/*
 * Abstract base for one instruction's outcome, carrying its URI, the URIs of the quotes it booked
 * and the supplier's own reference. JAXB can only build it through the concrete
 * BookingConfirmation or BookingException named in @XmlSeeAlso.
 */
package com.dortanex.transit._2008a.booking;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The outcome of one booking instruction: a confirmation or an exception, naming the quotes it booked.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingResult", propOrder = {"uri", "bookedQuote", "supplierReference"})
@XmlSeeAlso({BookingConfirmation.class, BookingException.class})
public abstract class BookingResult {

    @XmlSchemaType(name = "anyURI")
    protected String uri;
    // Each entry is a quote URI. Nothing here checks the list, so it may be empty or hold repeats.
    @XmlSchemaType(name = "anyURI")
    protected List<String> bookedQuote;
    protected String supplierReference;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public List<String> getBookedQuote() {
        // Because the list is created on first access, a result read from XML with no bookedQuote
        // elements still returns an empty, modifiable list rather than null.
        if (bookedQuote == null) {
            bookedQuote = new ArrayList<String>();
        }
        return this.bookedQuote;
    }

    public String getSupplierReference() {
        return supplierReference;
    }

    public void setSupplierReference(String value) {
        this.supplierReference = value;
    }
}
