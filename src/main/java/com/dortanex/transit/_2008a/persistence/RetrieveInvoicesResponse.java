/*
 * Holds the Invoice objects returned by Persistence.retrieveInvoices, each marshalled as one
 * invoice element.
 */
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.booking.Invoice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveInvoicesResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveInvoicesResponse", propOrder = {"invoice"})
public class RetrieveInvoicesResponse {

    protected List<Invoice> invoice;

    // Lazy creation gives callers an empty, modifiable list before any invoice is added; there is
    // no setter to replace the list.
    public List<Invoice> getInvoice() {
        if (invoice == null) {
            invoice = new ArrayList<Invoice>();
        }
        return this.invoice;
    }
}
