package com.dortanex.transit._2011a.policy.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail of a policy that was not found.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NoSuchPolicy", propOrder = {})
public class NoSuchPolicy {


}
