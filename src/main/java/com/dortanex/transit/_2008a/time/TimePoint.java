package com.dortanex.transit._2008a.time;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A point in time, given as a date or as a date and time.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimePoint", propOrder = {})
@XmlSeeAlso({DatePoint.class, DateTimePoint.class})
public abstract class TimePoint {


}
