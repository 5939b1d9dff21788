/*
 * Request body for counting hotels near a place. It wraps one ProximityLocator and is passed as
 * the single bare parameter of AccommodationManager.countNumberOfHotelsInProximityToLocator.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CountNumberOfHotelsInProximityToRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CountNumberOfHotelsInProximityToRequest", propOrder = {"proximityLocator"})
public class CountNumberOfHotelsInProximityToRequest {

    // When this is null, the proximityLocator element is left out of the request XML.
    protected ProximityLocator proximityLocator;

    public ProximityLocator getProximityLocator() {
        return proximityLocator;
    }

    public void setProximityLocator(ProximityLocator value) {
        this.proximityLocator = value;
    }
}
