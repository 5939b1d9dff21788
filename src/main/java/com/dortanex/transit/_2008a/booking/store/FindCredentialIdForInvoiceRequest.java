/*
 * Request body naming one invoice by URI, so BookingStore can find the credential the invoice was
 * made with.
 */
package com.dortanex.transit._2008a.booking.store;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type FindCredentialIdForInvoiceRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindCredentialIdForInvoiceRequest", propOrder = {"invoice"})
public class FindCredentialIdForInvoiceRequest {

    // If left null, the invoice element is not written.
    @XmlSchemaType(name = "anyURI")
    protected String invoice;

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String value) {
        this.invoice = value;
    }
}
