package com.dortanex.transit._2008a.booking.store;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type BookingDoesNotExist.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingDoesNotExist", propOrder = {})
public class BookingDoesNotExist {

}
