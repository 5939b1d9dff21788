package com.dortanex.transit._2008a.payment.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail: the invoice named in a payment request is not known.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnknownInvoice", propOrder = {})
public class UnknownInvoice {


}
