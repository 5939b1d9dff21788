package com.dortanex.transit._2011a.policy.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail of an entity that no policy governs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityNotGovernedByPolicy", propOrder = {})
public class EntityNotGovernedByPolicy {


}
