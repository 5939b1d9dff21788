/*
 * A time point given as a date together with a time of day. As a TimePoint subclass it can fill a
 * commence or complete bound in place of a DatePoint.
 */
package com.dortanex.transit._2008a.time;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * TransIT 2008A schema type DateTimePoint.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DateTimePoint", propOrder = {"dateTime"})
public class DateTimePoint extends TimePoint {

    // XML dateTime value; null when the element is absent.
    protected XMLGregorianCalendar dateTime;

    public XMLGregorianCalendar getDateTime() {
        return dateTime;
    }

    public void setDateTime(XMLGregorianCalendar value) {
        this.dateTime = value;
    }

}
