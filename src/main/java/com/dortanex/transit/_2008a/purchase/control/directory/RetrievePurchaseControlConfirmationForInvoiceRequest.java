/*
 * Request bean that asks for the stored purchase control confirmation of one invoice.
 */
package com.dortanex.transit._2008a.purchase.control.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrievePurchaseControlConfirmationForInvoiceRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrievePurchaseControlConfirmationForInvoiceRequest", propOrder = {"invoice"})
public class RetrievePurchaseControlConfirmationForInvoiceRequest {

    // Invoice URI as a String. Nothing here checks whether the invoice exists or is well formed.
    @XmlSchemaType(name = "anyURI")
    protected String invoice;

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String value) {
        this.invoice = value;
    }
}
