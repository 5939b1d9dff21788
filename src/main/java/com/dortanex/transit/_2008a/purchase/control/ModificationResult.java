package com.dortanex.transit._2008a.purchase.control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The outcome of modifying a purchase control: a confirmation or an exception.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModificationResult", propOrder = {})
@XmlSeeAlso({ModificationConfirmation.class, ModificationException.class})
public abstract class ModificationResult {

}
