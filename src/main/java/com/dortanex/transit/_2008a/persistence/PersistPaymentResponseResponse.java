package com.dortanex.transit._2008a.persistence;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PersistPaymentResponseResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistPaymentResponseResponse", propOrder = {})
public class PersistPaymentResponseResponse {

}
