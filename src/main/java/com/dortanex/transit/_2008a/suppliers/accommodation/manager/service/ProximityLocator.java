/*
 * Pairs a target Locator with a Distance, written as to and then proximity. Both the count request
 * and the hotel-by-region request use this type.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.service;

import com.dortanex.transit._2008a.Locator;
import com.dortanex.transit._2008a.location.Distance;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Whatever lies within the given distance of a locator.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProximityLocator", propOrder = {"to", "proximity"})
public class ProximityLocator {

    // The locator that the distance is measured from.
    protected Locator to;
    // The radius around to, expressed as the Distance type defines it.
    protected Distance proximity;

    public Locator getTo() {
        return to;
    }

    public void setTo(Locator value) {
        this.to = value;
    }

    public Distance getProximity() {
        return proximity;
    }

    public void setProximity(Distance value) {
        this.proximity = value;
    }
}
