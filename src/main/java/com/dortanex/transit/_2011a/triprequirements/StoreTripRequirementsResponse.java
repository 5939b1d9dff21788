/*
 * Response of storeTripRequirements, a list of URI strings marshalled as repeated uri elements.
 */
package com.dortanex.transit._2011a.triprequirements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type StoreTripRequirementsResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StoreTripRequirementsResponse", propOrder = {"uri"})
public class StoreTripRequirementsResponse {

    // Null until the getter or the unmarshaller sets it.
    protected List<String> uri;

    // Builds an empty list on first call and hands back the same live list afterwards.
    public List<String> getUri() {
        if (uri == null) {
            uri = new ArrayList<String>();
        }
        return this.uri;
    }
}
