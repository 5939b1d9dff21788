/*
 * Names the policy to remove by its URI.
 */
package com.dortanex.transit._2011a.policy.admin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type RemovePolicyRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemovePolicyRequest", propOrder = {"policyUri"})
public class RemovePolicyRequest {

    // Null when the element is absent.
    protected String policyUri;

    public String getPolicyUri() {
        return policyUri;
    }

    public void setPolicyUri(String value) {
        this.policyUri = value;
    }
}
