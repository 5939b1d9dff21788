/*
 * Request bean that looks up a purchase control confirmation by the confirmation's own URI rather
 * than by invoice.
 */
package com.dortanex.transit._2008a.purchase.control.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrievePurchaseControlConfirmationWithUriRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrievePurchaseControlConfirmationWithUriRequest", propOrder = {"purchaseControlConfirmationUri"})
public class RetrievePurchaseControlConfirmationWithUriRequest {

    // Confirmation URI as a String. It appears to match the uri field that PurchaseControlResult
    // carries.
    @XmlSchemaType(name = "anyURI")
    protected String purchaseControlConfirmationUri;

    public String getPurchaseControlConfirmationUri() {
        return purchaseControlConfirmationUri;
    }

    public void setPurchaseControlConfirmationUri(String value) {
        this.purchaseControlConfirmationUri = value;
    }
}
