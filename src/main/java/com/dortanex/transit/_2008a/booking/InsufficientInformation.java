package com.dortanex.transit._2008a.booking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type InsufficientInformation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InsufficientInformation", propOrder = {})
public class InsufficientInformation {

}
