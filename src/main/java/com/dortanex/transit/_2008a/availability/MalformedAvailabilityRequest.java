package com.dortanex.transit._2008a.availability;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type MalformedAvailabilityRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MalformedAvailabilityRequest", propOrder = {})
public class MalformedAvailabilityRequest {

}
