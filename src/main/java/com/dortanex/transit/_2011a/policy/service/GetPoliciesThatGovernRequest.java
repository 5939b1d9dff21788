/*
 * Request naming the entities whose governing policies are wanted. JAXB reads the list field
 * directly and writes it as repeated entityUri elements.
 */
package com.dortanex.transit._2011a.policy.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type GetPoliciesThatGovernRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPoliciesThatGovernRequest", propOrder = {"entityUri"})
public class GetPoliciesThatGovernRequest {

    // Null until the getter or the unmarshaller fills it.
    protected List<String> entityUri;

    // Creates an empty list on first call and returns the live list, which callers fill because
    // there is no setter.
    public List<String> getEntityUri() {
        if (entityUri == null) {
            entityUri = new ArrayList<String>();
        }
        return this.entityUri;
    }
}
