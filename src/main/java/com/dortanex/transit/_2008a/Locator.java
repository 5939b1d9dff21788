package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.location.GPSLocator;
import com.dortanex.transit._2008a.location.NamedAddress;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * One way of finding a location: a named address, GPS coordinates or a proximity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Locator", propOrder = {})
@XmlSeeAlso({GPSLocator.class, NamedAddress.class})
public abstract class Locator {


}
