/*
 * Groups constraints, services and free-text notes into one itinerary; all three are lists created
 * on first access with no setters, so content is added through the returned lists.
 */
package com.dortanex.transit._2008a;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Itinerary.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Itinerary", propOrder = {"constraint", "service", "note"})
public class Itinerary {

    // Constraints sit beside the services, not inside them, so this list alone does not tie a
    // constraint to any single service.
    protected List<Constraint> constraint;
    protected List<Service> service;
    protected List<String> note;

    public List<Constraint> getConstraint() {
        if (constraint == null) {
            constraint = new ArrayList<Constraint>();
        }
        return this.constraint;
    }

    public List<Service> getService() {
        if (service == null) {
            service = new ArrayList<Service>();
        }
        return this.service;
    }

    public List<String> getNote() {
        if (note == null) {
            note = new ArrayList<String>();
        }
        return this.note;
    }

}
