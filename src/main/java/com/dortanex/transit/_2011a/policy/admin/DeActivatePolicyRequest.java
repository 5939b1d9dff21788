/*
 * Names the policy to deactivate by its URI.
 */
package com.dortanex.transit._2011a.policy.admin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type DeActivatePolicyRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeActivatePolicyRequest", propOrder = {"policyUri"})
public class DeActivatePolicyRequest {

    // Null when the element is absent; the operation then has no policy to look up.
    protected String policyUri;

    public String getPolicyUri() {
        return policyUri;
    }

    public void setPolicyUri(String value) {
        this.policyUri = value;
    }
}
