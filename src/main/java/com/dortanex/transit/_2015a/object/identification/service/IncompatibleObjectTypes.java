package com.dortanex.transit._2015a.object.identification.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail of identifiers of different object types.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IncompatibleObjectTypes", propOrder = {})
public class IncompatibleObjectTypes {


}
