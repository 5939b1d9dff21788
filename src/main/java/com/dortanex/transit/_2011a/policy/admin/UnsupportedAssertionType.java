package com.dortanex.transit._2011a.policy.admin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail of an assertion type that has no type caster.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnsupportedAssertionType", propOrder = {})
public class UnsupportedAssertionType {


}
