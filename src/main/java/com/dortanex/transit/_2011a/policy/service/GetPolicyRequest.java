/*
 * Request holding the one URI of the policy that getPolicy should look up.
 */
package com.dortanex.transit._2011a.policy.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type GetPolicyRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPolicyRequest", propOrder = {"policyUri"})
public class GetPolicyRequest {

    // With FIELD access, JAXB reads and writes this field without going through the accessors.
    protected String policyUri;

    public String getPolicyUri() {
        return policyUri;
    }

    // If left null, the policyUri element is left out when marshalled.
    public void setPolicyUri(String value) {
        this.policyUri = value;
    }
}
