/*
 * Response of getPoliciesThatGovern: a list of Policy objects, written as repeated policy
 * elements.
 */
package com.dortanex.transit._2011a.policy.service;

import com.dortanex.transit._2011a.policy.Policy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type GetPoliciesThatGovernResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPoliciesThatGovernResponse", propOrder = {"policy"})
public class GetPoliciesThatGovernResponse {

    // Stays null until first accessed or unmarshalled.
    protected List<Policy> policy;

    // The first call creates the list. Later calls return that same live list, so additions made
    // through it are what gets marshalled.
    public List<Policy> getPolicy() {
        if (policy == null) {
            policy = new ArrayList<Policy>();
        }
        return this.policy;
    }
}
