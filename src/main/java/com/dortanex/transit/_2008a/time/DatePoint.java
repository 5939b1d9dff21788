/*
 * A time point given as a calendar date only. Because it subclasses TimePoint, it can stand
 * wherever a TimePoint is expected, with its schema type telling it apart from DateTimePoint.
 */
package com.dortanex.transit._2008a.time;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * TransIT 2008A schema type DatePoint.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatePoint", propOrder = {"date"})
public class DatePoint extends TimePoint {

    // XML date value; null when the element is absent.
    protected XMLGregorianCalendar date;

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

}
