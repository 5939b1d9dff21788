/*
 * JAXB bean that pairs a purchase control identifier with a list of service information strings.
 * The fields are read directly and written as elements in the declared order.
 */
package com.dortanex.transit._2008a.purchase.control;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The identifier of an active purchase control and the information on the services it covers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivatedPurchaseControl", propOrder = {"purchaseControlIdentifier", "serviceInformation"})
public class ActivatedPurchaseControl {

    protected String purchaseControlIdentifier;
    // Stays null until the getter first runs. A null or empty list writes no service information
    // elements.
    protected List<String> serviceInformation;

    public String getPurchaseControlIdentifier() {
        return purchaseControlIdentifier;
    }

    public void setPurchaseControlIdentifier(String value) {
        this.purchaseControlIdentifier = value;
    }

    // Creates the list lazily and returns the live list, so callers add entries to it directly.
    // There is no setter.
    public List<String> getServiceInformation() {
        if (serviceInformation == null) {
            serviceInformation = new ArrayList<String>();
        }
        return this.serviceInformation;
    }
}
