/*
 * Response bean that holds the confirmation found for a given confirmation URI. The service
 * reports a miss through a checked fault, not through a null here.
 */
package com.dortanex.transit._2008a.purchase.control.directory;

import com.dortanex.transit._2008a.purchase.control.PurchaseControlConfirmation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrievePurchaseControlConfirmationWithUriResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrievePurchaseControlConfirmationWithUriResponse", propOrder = {"purchaseControlConfirmation"})
public class RetrievePurchaseControlConfirmationWithUriResponse {

    // The matching confirmation, or null if unset, in which case no element is written.
    protected PurchaseControlConfirmation purchaseControlConfirmation;

    public PurchaseControlConfirmation getPurchaseControlConfirmation() {
        return purchaseControlConfirmation;
    }

    public void setPurchaseControlConfirmation(PurchaseControlConfirmation value) {
        this.purchaseControlConfirmation = value;
    }
}
