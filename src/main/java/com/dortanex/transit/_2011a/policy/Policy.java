/*
 * Describes a policy by its URI, name, description, active flag, the entities it governs and its
 * constraints, which JAXB writes in that order. Both lists are created lazily by their getters and
 * have no setters.
 */
package com.dortanex.transit._2011a.policy;

import com.dortanex.transit._2008a.Constraint;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type Policy.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Policy", propOrder = {"uri", "name", "description", "active", "governs", "constraint"})
public class Policy {

    protected String uri;
    protected String name;
    protected String description;
    // A primitive boolean, so it reads false when the element is absent or the object is newly
    // created.
    protected boolean active;
    // Holds entity identifiers as plain strings; duplicates are not filtered out.
    protected List<String> governs;
    protected List<Constraint> constraint;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    // Creates the list on the first call and returns that same list on every later call, so
    // callers fill it in place.
    public List<String> getGoverns() {
        if (governs == null) {
            governs = new ArrayList<String>();
        }
        return this.governs;
    }

    // Works like getGoverns: the list is never null, and any change to it changes the policy.
    public List<Constraint> getConstraint() {
        if (constraint == null) {
            constraint = new ArrayList<Constraint>();
        }
        return this.constraint;
    }
}
