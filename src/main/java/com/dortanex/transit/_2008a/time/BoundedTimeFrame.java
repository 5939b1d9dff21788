/*
 * Holds a time frame bounded by a start point and an end point, each of which may be a date alone
 * or a date with a time. JAXB reads and writes both fields directly, commence first and complete
 * second.
 */
package com.dortanex.transit._2008a.time;

import com.dortanex.transit._2008a.TimeFrame;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type BoundedTimeFrame.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BoundedTimeFrame", propOrder = {"commence", "complete"})
public class BoundedTimeFrame extends TimeFrame {

    // May be null when the element is absent. Nothing in this class checks that commence comes
    // before complete.
    protected TimePoint commence;
    protected TimePoint complete;

    public TimePoint getCommence() {
        return commence;
    }

    public void setCommence(TimePoint value) {
        this.commence = value;
    }

    public TimePoint getComplete() {
        return complete;
    }

    public void setComplete(TimePoint value) {
        this.complete = value;
    }

}
