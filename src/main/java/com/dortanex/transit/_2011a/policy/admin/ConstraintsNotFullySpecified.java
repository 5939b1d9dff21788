/*
 * Fault detail that lists the constraints lacking required values; it is sent inside the
 * constraintsNotFullySpecified SOAP fault.
 */
package com.dortanex.transit._2011a.policy.admin;

import com.dortanex.transit._2008a.Constraint;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail: the constraints that are not fully specified.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConstraintsNotFullySpecified", propOrder = {"constraint"})
public class ConstraintsNotFullySpecified {

    protected List<Constraint> constraint;

    // Creates the list lazily and returns it live, so the fault detail is built by adding
    // constraints to the result.
    public List<Constraint> getConstraint() {
        if (constraint == null) {
            constraint = new ArrayList<Constraint>();
        }
        return this.constraint;
    }
}
