package com.dortanex.transit._2011a.policy.admin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Consequence of an activation: the entity is taken out of the other policy that governed it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NoLongerGovernedByPolicy", propOrder = {"entity", "policyUri"})
public class NoLongerGovernedByPolicy {

    protected String entity;
    protected String policyUri;

    public String getEntity() {
        return entity;
    }

    public void setEntity(String value) {
        this.entity = value;
    }

    public String getPolicyUri() {
        return policyUri;
    }

    public void setPolicyUri(String value) {
        this.policyUri = value;
    }
}
