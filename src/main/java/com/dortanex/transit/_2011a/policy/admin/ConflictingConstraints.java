package com.dortanex.transit._2011a.policy.admin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail of constraints that conflict with each other.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConflictingConstraints", propOrder = {})
public class ConflictingConstraints {


}
