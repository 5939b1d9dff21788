/*
 * Equality assertion on the weekday a service ends, the counterpart of the commencement-day
 * assertion, compared with Equals or NotEquals.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ServiceEndDayOfWeekAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceEndDayOfWeekAssertion", propOrder = {"serviceEndDayOfWeek"})
public class ServiceEndDayOfWeekAssertion extends EqualityAssertion {

    // Unvalidated string; any text can be set.
    protected String serviceEndDayOfWeek;

    public String getServiceEndDayOfWeek() {
        return serviceEndDayOfWeek;
    }

    public void setServiceEndDayOfWeek(String value) {
        this.serviceEndDayOfWeek = value;
    }

}
