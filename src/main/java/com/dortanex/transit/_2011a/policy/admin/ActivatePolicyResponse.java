/*
 * Returns the effects of an activation on other policies as one mixed list. Each entry is either
 * an entity removed from another policy or a notice that another policy was deactivated.
 */
package com.dortanex.transit._2011a.policy.admin;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type ActivatePolicyResponse. Each consequence is either a
 * {@link NoLongerGovernedByPolicy} or a {@link PolicyDeActivationNotification}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivatePolicyResponse", propOrder = {"consequence"})
public class ActivatePolicyResponse {

    // XmlElements picks the element name from each entry's Java class: NoLongerGovernedByPolicy is
    // written as noLongerGovernedByPolicy and PolicyDeActivationNotification as
    // policyDeActivation. Only these two classes have element names here.
    @XmlElements({
        @XmlElement(name = "noLongerGovernedByPolicy", type = NoLongerGovernedByPolicy.class),
        @XmlElement(name = "policyDeActivation", type = PolicyDeActivationNotification.class)
    })
    protected List<Object> consequence;

    // Created on the first call and never null; an empty list means the activation had no effect
    // on other policies.
    public List<Object> getConsequence() {
        if (consequence == null) {
            consequence = new ArrayList<Object>();
        }
        return this.consequence;
    }
}
