/*
 * JAXB response that lists destination strings, built either empty or from a collection that is
 * copied into its own list.
 */
package com.dortanex.integration.itinerary.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The destination URIs that an itinerary event should be pushed to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetRelevantDestinationsResponse", propOrder = {"destination"})
public class GetRelevantDestinationsResponse {

    protected List<String> destination;

    public GetRelevantDestinationsResponse() {
    }

    public GetRelevantDestinationsResponse(Collection<String> destinations) {
        getDestination().addAll(destinations);
    }

    // Creates the list on first call, so JAXB and the copying constructor always get a non-null
    // list; a null collection passed to the constructor throws from addAll.
    public List<String> getDestination() {
        if (destination == null) {
            destination = new ArrayList<String>();
        }
        return this.destination;
    }
}
