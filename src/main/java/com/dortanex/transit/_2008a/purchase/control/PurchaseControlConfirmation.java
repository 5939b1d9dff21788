/*
 * Confirmation variant of PurchaseControlResult. It adds the activated control after the inherited
 * URI and supplier reference fields.
 */
package com.dortanex.transit._2008a.purchase.control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A supplier's confirmation that a purchase control is active.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PurchaseControlConfirmation", propOrder = {"activated"})
public class PurchaseControlConfirmation extends PurchaseControlResult {

    // Null until set. JAXB then leaves out the activated element.
    protected ActivatedPurchaseControl activated;

    public ActivatedPurchaseControl getActivated() {
        return activated;
    }

    public void setActivated(ActivatedPurchaseControl value) {
        this.activated = value;
    }
}
