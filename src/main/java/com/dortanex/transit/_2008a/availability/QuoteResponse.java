/*
 * Holds what AvailabilityBroker.getQuote returns: availability groups, the quotes themselves, and
 * two lists that refer back to quotes by XML ID instead of copying them.
 */
package com.dortanex.transit._2008a.availability;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The quotes obtained for a quote request, grouped by availability; cheapest and benchmark refer to quotes of this response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuoteResponse", propOrder = {"uri", "availability", "quote", "cheapest", "benchmark"})
public class QuoteResponse {

    @XmlSchemaType(name = "anyURI")
    protected String uri;
    protected List<ServiceAvailabilityGroup> availability;
    protected List<Quote> quote;
    // On marshalling, each entry is written as the XmlID value of the object it holds, such as a
    // Quote's id. On unmarshalling, that value is resolved to the object with that ID in the same
    // document, so a referenced quote must also appear in this document, for example in the quote
    // list.
    @XmlIDREF
    protected List<Object> cheapest;
    @XmlIDREF
    protected List<Object> benchmark;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public List<ServiceAvailabilityGroup> getAvailability() {
        if (availability == null) {
            availability = new ArrayList<ServiceAvailabilityGroup>();
        }
        return this.availability;
    }

    public List<Quote> getQuote() {
        if (quote == null) {
            quote = new ArrayList<Quote>();
        }
        return this.quote;
    }

    public List<Object> getCheapest() {
        if (cheapest == null) {
            cheapest = new ArrayList<Object>();
        }
        return this.cheapest;
    }

    public List<Object> getBenchmark() {
        if (benchmark == null) {
            benchmark = new ArrayList<Object>();
        }
        return this.benchmark;
    }
}
