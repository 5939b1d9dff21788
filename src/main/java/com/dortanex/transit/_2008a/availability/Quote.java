/*
 * Models one priced offer: identifying fields, an expiry, the rate it came from, the services it
 * covers and its cost components. Its id is the XML ID that QuoteResponse's cheapest and benchmark
 * lists point at. Its services travel as JAXBElement wrappers from the availability ObjectFactory.
 */
package com.dortanex.transit._2008a.availability;

import com.dortanex.transit._2008a.payment.CostComponent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A supplier's offer for one or more services, with its costs and the rate it was priced at.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Quote", propOrder = {"id", "uri", "source", "supplierIdentifier", "expiry", "rateSource", "service", "costComponent"})
public class Quote {

    // The only XmlID in this type. IDREF lookups in the same document resolve by this value, so
    // two quotes sharing an id would be ambiguous.
    @XmlID
    protected String id;
    @XmlSchemaType(name = "anyURI")
    protected String uri;
    @XmlSchemaType(name = "anyURI")
    protected String source;
    protected String supplierIdentifier;
    // Held as an XMLGregorianCalendar so the xs:dateTime keeps its exact lexical parts, such as an
    // absent timezone.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar expiry;
    protected RateSource rateSource;
    // Entries must be JAXBElement wrappers named service in the availability namespace, such as
    // those from ObjectFactory.createQuoteService. The wrapper, not a field type, carries the
    // element name.
    @XmlElementRef(name = "service", namespace = "http://dortanex.com/transIT/2008A/availability", type = JAXBElement.class)
    protected List<JAXBElement> service;
    protected List<CostComponent> costComponent;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        this.source = value;
    }

    public String getSupplierIdentifier() {
        return supplierIdentifier;
    }

    public void setSupplierIdentifier(String value) {
        this.supplierIdentifier = value;
    }

    public XMLGregorianCalendar getExpiry() {
        return expiry;
    }

    public void setExpiry(XMLGregorianCalendar value) {
        this.expiry = value;
    }

    public RateSource getRateSource() {
        return rateSource;
    }

    public void setRateSource(RateSource value) {
        this.rateSource = value;
    }

    public List<JAXBElement> getService() {
        if (service == null) {
            service = new ArrayList<JAXBElement>();
        }
        return this.service;
    }

    public List<CostComponent> getCostComponent() {
        if (costComponent == null) {
            costComponent = new ArrayList<CostComponent>();
        }
        return this.costComponent;
    }
}
