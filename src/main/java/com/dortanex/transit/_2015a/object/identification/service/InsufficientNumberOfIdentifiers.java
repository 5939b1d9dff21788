package com.dortanex.transit._2015a.object.identification.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail of a link of fewer than two identifiers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InsufficientNumberOfIdentifiers", propOrder = {})
public class InsufficientNumberOfIdentifiers {


}
