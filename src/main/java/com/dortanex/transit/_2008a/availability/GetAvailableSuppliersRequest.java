package com.dortanex.transit._2008a.availability;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks which suppliers can quote.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAvailableSuppliersRequest", propOrder = {})
public class GetAvailableSuppliersRequest {

}
