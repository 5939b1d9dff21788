/*
 * A boundary assertion carrying a daily rate expressed as a full Cost, so the rate has its own
 * amount, currency and optional component breakdown, bound as a rate element.
 */
package com.dortanex.transit._2008a.payment;

import com.dortanex.transit._2008a.BoundaryAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type DailyRateAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DailyRateAssertion", propOrder = {"rate"})
public class DailyRateAssertion extends BoundaryAssertion {

    protected Cost rate;

    public Cost getRate() {
        return rate;
    }

    public void setRate(Cost value) {
        this.rate = value;
    }

}
