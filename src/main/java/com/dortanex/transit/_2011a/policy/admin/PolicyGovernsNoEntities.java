package com.dortanex.transit._2011a.policy.admin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail of a policy that governs no entity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyGovernsNoEntities", propOrder = {})
public class PolicyGovernsNoEntities {


}
