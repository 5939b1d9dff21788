package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.Duration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * When a service takes place: a bounded time frame or a duration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeFrame", propOrder = {})
@XmlSeeAlso({BoundedTimeFrame.class, Duration.class})
public abstract class TimeFrame {


}
