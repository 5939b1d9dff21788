/*
 * Success variant of ModificationResult. It carries the URI string of the confirmation being
 * replaced and the new PurchaseControlConfirmation, written in that order.
 */
package com.dortanex.transit._2008a.purchase.control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Names the original purchase control confirmation and gives the modified one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModificationConfirmation", propOrder = {"original", "modified"})
public class ModificationConfirmation extends ModificationResult {

    // A plain String. The anyURI type shapes the schema mapping, and this class checks no URI
    // syntax.
    @XmlSchemaType(name = "anyURI")
    protected String original;
    // Full replacement confirmation, including its inherited URI and supplier reference. It is
    // null when unset, and then no element is written.
    protected PurchaseControlConfirmation modified;

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String value) {
        this.original = value;
    }

    public PurchaseControlConfirmation getModified() {
        return modified;
    }

    public void setModified(PurchaseControlConfirmation value) {
        this.modified = value;
    }
}
