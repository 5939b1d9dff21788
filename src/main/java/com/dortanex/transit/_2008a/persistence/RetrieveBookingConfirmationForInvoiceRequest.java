/*
 * Names one invoice, as a string reference, in a Persistence.retrieveBookingConfirmationForInvoice
 * request.
 */
package com.dortanex.transit._2008a.persistence;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveBookingConfirmationForInvoiceRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveBookingConfirmationForInvoiceRequest", propOrder = {"invoice"})
public class RetrieveBookingConfirmationForInvoiceRequest {

    // Typed xs:anyURI in the schema but held as a plain String with no format check; a null value
    // means no invoice element is written.
    @XmlSchemaType(name = "anyURI")
    protected String invoice;

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String value) {
        this.invoice = value;
    }
}
