/*
 * Request naming the one entity whose governing policy getPolicyThatGoverns should return.
 */
package com.dortanex.transit._2011a.policy.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type GetPolicyThatGovernsRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPolicyThatGovernsRequest", propOrder = {"entityUri"})
public class GetPolicyThatGovernsRequest {

    // Holds one URI, unlike the list taken by GetPoliciesThatGovernRequest.
    protected String entityUri;

    public String getEntityUri() {
        return entityUri;
    }

    // If left null, no entityUri element is written.
    public void setEntityUri(String value) {
        this.entityUri = value;
    }
}
