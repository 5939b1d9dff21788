package com.dortanex.transit._2014a.trip.events;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2014A schema type BookingUpdated.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingUpdated", propOrder = {})
@XmlRootElement(name = "bookingUpdated")
public class BookingUpdated {


}
