package com.dortanex.transit._2008a.purchase.control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type GeneratePurchaseControlResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeneratePurchaseControlResponse", propOrder = {})
public class GeneratePurchaseControlResponse {

}
