/*
 * Failure variant of PurchaseControlResult. It adds a description string after the inherited URI
 * and supplier reference.
 */
package com.dortanex.transit._2008a.purchase.control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A purchase control the supplier could not activate, with the reason.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PurchaseControlException", propOrder = {"description"})
public class PurchaseControlException extends PurchaseControlResult {

    // Free text written as the description element. No length or content rule is enforced.
    protected String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
