package com.dortanex.transit._2008a.purchase.control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CancelPurchaseControlResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelPurchaseControlResponse", propOrder = {})
public class CancelPurchaseControlResponse {

}
