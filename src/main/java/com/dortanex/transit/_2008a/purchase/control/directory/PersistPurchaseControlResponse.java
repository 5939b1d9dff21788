/*
 * Response bean for a persist call. It returns a single purchase control result.
 */
package com.dortanex.transit._2008a.purchase.control.directory;

import com.dortanex.transit._2008a.purchase.control.PurchaseControlResult;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PersistPurchaseControlResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistPurchaseControlResponse", propOrder = {"purchaseControlResult"})
public class PersistPurchaseControlResponse {

    // Declared as the abstract base, so it holds whichever subclass the service returns, or null.
    // Callers must test its runtime type to tell a confirmation from an exception.
    protected PurchaseControlResult purchaseControlResult;

    public PurchaseControlResult getPurchaseControlResult() {
        return purchaseControlResult;
    }

    public void setPurchaseControlResult(PurchaseControlResult value) {
        this.purchaseControlResult = value;
    }
}
