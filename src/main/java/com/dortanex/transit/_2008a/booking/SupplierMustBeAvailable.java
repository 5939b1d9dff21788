package com.dortanex.transit._2008a.booking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type SupplierMustBeAvailable.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SupplierMustBeAvailable", propOrder = {})
public class SupplierMustBeAvailable {

}
