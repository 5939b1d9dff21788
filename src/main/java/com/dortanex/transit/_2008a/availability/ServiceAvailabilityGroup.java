/*
 * Pairs one requested service with the services offered for it, and QuoteResponse holds a list of
 * these groups.
 */
package com.dortanex.transit._2008a.availability;

import com.dortanex.transit._2008a.Service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The services a supplier has available for one requested service.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceAvailabilityGroup", propOrder = {"id", "requested", "available"})
public class ServiceAvailabilityGroup {

    // A plain string with no XmlID, so XmlIDREF lists such as QuoteResponse's cheapest cannot
    // refer to a group.
    protected String id;
    protected Service requested;
    protected List<Service> available;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Service getRequested() {
        return requested;
    }

    public void setRequested(Service value) {
        this.requested = value;
    }

    // Lazily created and returned live, and an empty list marshals with no available elements.
    public List<Service> getAvailable() {
        if (available == null) {
            available = new ArrayList<Service>();
        }
        return this.available;
    }
}
