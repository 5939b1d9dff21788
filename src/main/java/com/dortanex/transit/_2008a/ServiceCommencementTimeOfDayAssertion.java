/*
 * Boundary assertion on the time of day a service starts, so AtLeast or AtMost bounds the start to
 * no earlier or no later than a given time.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * TransIT 2008A schema type ServiceCommencementTimeOfDayAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceCommencementTimeOfDayAssertion", propOrder = {"serviceCommencementTime"})
public class ServiceCommencementTimeOfDayAssertion extends BoundaryAssertion {

    // An XMLGregorianCalendar may carry only time fields or also a date and timezone; this class
    // does not check which are set.
    protected XMLGregorianCalendar serviceCommencementTime;

    public XMLGregorianCalendar getServiceCommencementTime() {
        return serviceCommencementTime;
    }

    public void setServiceCommencementTime(XMLGregorianCalendar value) {
        this.serviceCommencementTime = value;
    }

}
