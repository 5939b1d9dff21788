package com.dortanex.transit._2014a.trip.events;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2014A schema type TripRemoved.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TripRemoved", propOrder = {})
@XmlRootElement(name = "tripRemoved")
public class TripRemoved {


}
