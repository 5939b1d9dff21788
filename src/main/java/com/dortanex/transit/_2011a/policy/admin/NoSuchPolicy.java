package com.dortanex.transit._2011a.policy.admin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail: the URI of the policy that was not found.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NoSuchPolicy", propOrder = {"policyUri"})
public class NoSuchPolicy {

    protected String policyUri;

    public String getPolicyUri() {
        return policyUri;
    }

    public void setPolicyUri(String value) {
        this.policyUri = value;
    }
}
