package com.dortanex.transit._2011a.triprequirements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail of trip requirements that are already stored for the order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateTripRequirements", propOrder = {})
public class DuplicateTripRequirements {


}
