package com.dortanex.transit._2011a.triprequirements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type RemoveTripRequirementsResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveTripRequirementsResponse", propOrder = {})
public class RemoveTripRequirementsResponse {


}
