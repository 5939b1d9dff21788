/*
 * A time frame given as a length of time rather than as two bounds. The class shares its simple
 * name with the javax.xml.datatype type it wraps, so that type is written fully qualified
 * throughout.
 */
package com.dortanex.transit._2008a.time;

import com.dortanex.transit._2008a.TimeFrame;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Duration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Duration", propOrder = {"duration"})
public class Duration extends TimeFrame {

    // Null when the element is absent; otherwise the length as read from the document.
    protected javax.xml.datatype.Duration duration;

    public javax.xml.datatype.Duration getDuration() {
        return duration;
    }

    public void setDuration(javax.xml.datatype.Duration value) {
        this.duration = value;
    }

}
