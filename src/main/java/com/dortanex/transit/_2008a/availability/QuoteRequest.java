/*
 * Wraps the list of services to quote, and is the body sent to AvailabilityBroker.getQuote.
 */
package com.dortanex.transit._2008a.availability;

import com.dortanex.transit._2008a.Service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks an availability broker for quotes, one for each service requested.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuoteRequest", propOrder = {"service"})
public class QuoteRequest {

    // Typed by the base Service, so subclasses such as Accomodation are marshalled with an
    // xsi:type naming their schema type.
    protected List<Service> service;

    public List<Service> getService() {
        if (service == null) {
            service = new ArrayList<Service>();
        }
        return this.service;
    }
}
