package com.dortanex.transit._2011a.triprequirements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type RemoveTripRequirementsRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveTripRequirementsRequest", propOrder = {})
public class RemoveTripRequirementsRequest {


}
