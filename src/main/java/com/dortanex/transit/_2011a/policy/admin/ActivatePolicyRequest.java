/*
 * Names the policy to activate by its URI, which is the only content of the request.
 */
package com.dortanex.transit._2011a.policy.admin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type ActivatePolicyRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivatePolicyRequest", propOrder = {"policyUri"})
public class ActivatePolicyRequest {

    // Null when the element is absent.
    protected String policyUri;

    public String getPolicyUri() {
        return policyUri;
    }

    public void setPolicyUri(String value) {
        this.policyUri = value;
    }
}
