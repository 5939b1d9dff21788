package com.dortanex.transit._2008a;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type NumberOfTravellersOnSameServiceAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberOfTravellersOnSameServiceAssertion", propOrder = {"numberOfTravellers"})
public class NumberOfTravellersOnSameServiceAssertion extends BoundaryAssertion {

    protected BigInteger numberOfTravellers;

    public void setNumberOfTravellers(BigInteger value) {
        this.numberOfTravellers = value;
    }

    /**
     * The schema keeps the count as an integer of any size; evaluators compare it with an int
     * count of travellers, so it is read back as an Integer (null when unset).
     */
    public Integer getNumberOfTravellers() {
        return numberOfTravellers == null ? null : numberOfTravellers.intValue();
    }
}
