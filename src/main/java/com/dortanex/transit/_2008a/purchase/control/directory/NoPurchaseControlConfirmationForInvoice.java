package com.dortanex.transit._2008a.purchase.control.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type NoPurchaseControlConfirmationForInvoice.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NoPurchaseControlConfirmationForInvoice", propOrder = {})
public class NoPurchaseControlConfirmationForInvoice {

}
