/*
 * Request for removeTripRequirements. JAXB writes its URIs as repeated uri elements in the trip
 * requirements namespace.
 */
package com.dortanex.transit._2011a.triprequirements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type RemoveTripRequirementsRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveTripRequirementsRequest", propOrder = {"uri"})
public class RemoveTripRequirementsRequest {

    // Null until the getter creates it or JAXB fills it.
    protected List<String> uri;

    // Creates the list on first use and returns the live instance; with no setter, callers add
    // URIs to it. An empty list writes no uri elements.
    public List<String> getUri() {
        if (uri == null) {
            uri = new ArrayList<String>();
        }
        return this.uri;
    }
}
