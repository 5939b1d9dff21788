package com.dortanex.transit._2011a.policy.admin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type UpdatePolicyResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdatePolicyResponse", propOrder = {})
public class UpdatePolicyResponse {


}
