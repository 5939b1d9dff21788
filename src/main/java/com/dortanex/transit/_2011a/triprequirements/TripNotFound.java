package com.dortanex.transit._2011a.triprequirements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail of a trip that does not exist.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TripNotFound", propOrder = {})
public class TripNotFound {


}
