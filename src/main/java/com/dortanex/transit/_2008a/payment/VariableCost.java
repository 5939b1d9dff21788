/*
 * Carries a variable cost as a list of ConditionalCost variants, which JAXB binds through the
 * field.
 */
package com.dortanex.transit._2008a.payment;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type VariableCost.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VariableCost", propOrder = {"variant"})
public class VariableCost extends CostComponent {

    protected List<ConditionalCost> variant;

    // Creates the list on the first call and returns that live list; with no setter, callers add
    // variants to it directly.
    public List<ConditionalCost> getVariant() {
        if (variant == null) {
            variant = new ArrayList<ConditionalCost>();
        }
        return this.variant;
    }

}
