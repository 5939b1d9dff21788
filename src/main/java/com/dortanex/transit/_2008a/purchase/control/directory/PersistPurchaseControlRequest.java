/*
 * Request bean for storing a purchase control outcome against an invoice. It carries the invoice
 * URI, the result of a control request and the result of a modification. Both result fields are
 * typed by abstract bases, so the concrete subclass named on the wire decides which variant is
 * restored.
 */
package com.dortanex.transit._2008a.purchase.control.directory;

import com.dortanex.transit._2008a.purchase.control.ModificationResult;
import com.dortanex.transit._2008a.purchase.control.PurchaseControlResult;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PersistPurchaseControlRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistPurchaseControlRequest", propOrder = {"invoice", "purchaseControlResult", "purchaseControlModifyResult"})
public class PersistPurchaseControlRequest {

    // Invoice URI that the outcome is stored against, as a String with no syntax check.
    @XmlSchemaType(name = "anyURI")
    protected String invoice;
    // Either a confirmation or an exception subclass. Nothing here requires it to be set.
    protected PurchaseControlResult purchaseControlResult;
    // A confirmation or exception of a modification. This class does not make it depend on, or
    // exclude, the other result.
    protected ModificationResult purchaseControlModifyResult;

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String value) {
        this.invoice = value;
    }

    public PurchaseControlResult getPurchaseControlResult() {
        return purchaseControlResult;
    }

    public void setPurchaseControlResult(PurchaseControlResult value) {
        this.purchaseControlResult = value;
    }

    public ModificationResult getPurchaseControlModifyResult() {
        return purchaseControlModifyResult;
    }

    public void setPurchaseControlModifyResult(ModificationResult value) {
        this.purchaseControlModifyResult = value;
    }
}
