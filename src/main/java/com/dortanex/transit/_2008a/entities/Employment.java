/*
 * Affiliation that holds an employer and an employee number, both plain strings written in that
 * order.
 */
package com.dortanex.transit._2008a.entities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Employment.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Employment", propOrder = {"employer", "employeeNumber"})
public class Employment extends Affiliation {

    // A string rather than an entity reference, so nothing links the employer to an Entity object.
    protected String employer;
    protected String employeeNumber;

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String value) {
        this.employer = value;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String value) {
        this.employeeNumber = value;
    }

}
