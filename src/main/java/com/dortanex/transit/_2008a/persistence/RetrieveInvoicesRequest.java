/*
 * Lists invoice references for a Persistence.retrieveInvoices request, which can fail with
 * NoSuchInvoice.
 */
package com.dortanex.transit._2008a.persistence;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveInvoicesRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveInvoicesRequest", propOrder = {"invoice"})
public class RetrieveInvoicesRequest {

    // The anyURI type applies to each list entry; every string becomes one invoice element, in
    // list order.
    @XmlSchemaType(name = "anyURI")
    protected List<String> invoice;

    public List<String> getInvoice() {
        if (invoice == null) {
            invoice = new ArrayList<String>();
        }
        return this.invoice;
    }
}
