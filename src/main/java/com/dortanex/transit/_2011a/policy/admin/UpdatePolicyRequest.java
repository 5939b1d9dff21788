/*
 * Carries a whole Policy for updatePolicy; the target policy is identified by the policy's own
 * URI.
 */
package com.dortanex.transit._2011a.policy.admin;

import com.dortanex.transit._2011a.policy.Policy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type UpdatePolicyRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdatePolicyRequest", propOrder = {"policy"})
public class UpdatePolicyRequest {

    // Null when the element is absent.
    protected Policy policy;

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy value) {
        this.policy = value;
    }
}
