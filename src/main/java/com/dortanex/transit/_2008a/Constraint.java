/*
 * Holds a policy rule as plain JAXB data: its identity and text (uri, name, description), how
 * strictly it applies, what it targets, and two assertions, the condition under which it applies
 * and the requirement it imposes. No evaluation happens here; every field is a simple property
 * with no checks.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A named policy rule: when applicableWhen holds, requirement must hold too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Constraint", propOrder = {"uri", "name", "description", "enforce", "target", "applicableWhen", "requirement"})
public class Constraint {

    protected String uri;
    protected String name;
    protected String description;
    protected ConstraintEnforceability enforce;
    // Typed as Object, so any bound value may be stored and callers must test its runtime type
    // before use.
    protected Object target;
    // Either assertion may be an all-of or any-of composite, so one field can hold a whole tree of
    // conditions.
    protected Assertion applicableWhen;
    protected Assertion requirement;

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

    public ConstraintEnforceability getEnforce() {
        return enforce;
    }

    public void setEnforce(ConstraintEnforceability value) {
        this.enforce = value;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object value) {
        this.target = value;
    }

    public Assertion getApplicableWhen() {
        return applicableWhen;
    }

    public void setApplicableWhen(Assertion value) {
        this.applicableWhen = value;
    }

    public Assertion getRequirement() {
        return requirement;
    }

    public void setRequirement(Assertion value) {
        this.requirement = value;
    }

}
