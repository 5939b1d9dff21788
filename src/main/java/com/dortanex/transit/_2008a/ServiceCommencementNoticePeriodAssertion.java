/*
 * Boundary assertion on how much notice precedes a service's start, compared with the inherited
 * operator, for example AtLeast with a stated period.
 */
package com.dortanex.transit._2008a;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ServiceCommencementNoticePeriodAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceCommencementNoticePeriodAssertion", propOrder = {"noticePeriod"})
public class ServiceCommencementNoticePeriodAssertion extends BoundaryAssertion {

    // BigInteger of any size, returned as BigInteger with no narrowing to int.
    protected BigInteger noticePeriod;

    public BigInteger getNoticePeriod() {
        return noticePeriod;
    }

    public void setNoticePeriod(BigInteger value) {
        this.noticePeriod = value;
    }

}
