/*
 * Response body of countNumberOfHotelsInProximityToLocator, carrying the hotel count as one
 * BigInteger element.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.service;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CountNumberOfHotelsInProximityToResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CountNumberOfHotelsInProximityToResponse", propOrder = {"count"})
public class CountNumberOfHotelsInProximityToResponse {

    // BigInteger matches the unbounded XML integer type, so a large count does not overflow. A
    // null value means the element was absent.
    protected BigInteger count;

    public BigInteger getCount() {
        return count;
    }

    public void setCount(BigInteger value) {
        this.count = value;
    }
}
