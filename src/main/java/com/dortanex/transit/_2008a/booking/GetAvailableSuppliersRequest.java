package com.dortanex.transit._2008a.booking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks which suppliers can book.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAvailableSuppliersRequest", propOrder = {})
public class GetAvailableSuppliersRequest {

}
