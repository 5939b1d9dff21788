/*
 * Equality assertion on the weekday a service starts, compared with Equals or NotEquals from the
 * inherited match field.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ServiceCommencementDayOfWeekAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceCommencementDayOfWeekAssertion", propOrder = {"serviceCommencementDayOfWeek"})
public class ServiceCommencementDayOfWeekAssertion extends EqualityAssertion {

    // Plain string with no validation, so its spelling must match whatever the evaluator compares
    // it against.
    protected String serviceCommencementDayOfWeek;

    public String getServiceCommencementDayOfWeek() {
        return serviceCommencementDayOfWeek;
    }

    public void setServiceCommencementDayOfWeek(String value) {
        this.serviceCommencementDayOfWeek = value;
    }

}
