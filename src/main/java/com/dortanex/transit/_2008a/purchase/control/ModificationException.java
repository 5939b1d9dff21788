package com.dortanex.transit._2008a.purchase.control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A purchase control modification that the supplier refused.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModificationException", propOrder = {})
public class ModificationException extends ModificationResult {

}
