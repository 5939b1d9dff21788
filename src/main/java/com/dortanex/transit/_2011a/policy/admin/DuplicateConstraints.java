/*
 * Fault detail that lists duplicated constraints; it is sent inside the duplicateConstraints SOAP
 * fault.
 */
package com.dortanex.transit._2011a.policy.admin;

import com.dortanex.transit._2008a.Constraint;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail: the constraints found to be duplicates of each other.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateConstraints", propOrder = {"duplicateConstraint"})
public class DuplicateConstraints {

    protected List<Constraint> duplicateConstraint;

    // Creates the list on the first call and returns the same live list afterwards, so entries
    // added to it become part of the fault detail.
    public List<Constraint> getDuplicateConstraint() {
        if (duplicateConstraint == null) {
            duplicateConstraint = new ArrayList<Constraint>();
        }
        return this.duplicateConstraint;
    }
}
