/*
 * Carries a complete Policy to be created.
 */
package com.dortanex.transit._2011a.policy.admin;

import com.dortanex.transit._2011a.policy.Policy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type CreatePolicyRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreatePolicyRequest", propOrder = {"policy"})
public class CreatePolicyRequest {

    // Null when the element is absent; createPolicy receives the request as it was read.
    protected Policy policy;

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy value) {
        this.policy = value;
    }
}
