/*
 * Abstract base for the four cost component kinds named in XmlSeeAlso, which brings them into the
 * JAXB context so that a CostComponent field can hold any of them. Every kind inherits a
 * classification and a description, written before the subtype's own elements.
 */
package com.dortanex.transit._2008a.payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * One part of what a quote or invoice charges.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CostComponent", propOrder = {"classification", "description"})
@XmlSeeAlso({FixedCost.class, VariableCost.class, ConditionalCost.class, PerUnitCost.class})
public abstract class CostComponent {

    protected String classification;
    protected String description;

    public String getClassification() {
        return classification;
    }

    public void setClassification(String value) {
        this.classification = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
