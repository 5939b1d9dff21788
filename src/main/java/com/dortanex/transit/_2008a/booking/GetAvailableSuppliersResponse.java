package com.dortanex.transit._2008a.booking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The suppliers that can book.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAvailableSuppliersResponse", propOrder = {})
public class GetAvailableSuppliersResponse {

}
