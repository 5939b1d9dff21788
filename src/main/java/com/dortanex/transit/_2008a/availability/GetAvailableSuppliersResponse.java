package com.dortanex.transit._2008a.availability;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The suppliers that can quote.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAvailableSuppliersResponse", propOrder = {})
public class GetAvailableSuppliersResponse {

}
