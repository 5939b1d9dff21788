package com.dortanex.transit._2011a.policy.admin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Consequence of an activation: the other policy, which governed only that entity, was deactivated.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyDeActivationNotification", propOrder = {"policyUri"})
public class PolicyDeActivationNotification {

    protected String policyUri;

    public String getPolicyUri() {
        return policyUri;
    }

    public void setPolicyUri(String value) {
        this.policyUri = value;
    }
}
