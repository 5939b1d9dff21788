/*
 * A cost component that charges one Cost, bound as a cost element after the inherited
 * classification and description.
 */
package com.dortanex.transit._2008a.payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type FixedCost.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FixedCost", propOrder = {"cost"})
public class FixedCost extends CostComponent {

    protected Cost cost;

    public Cost getCost() {
        return cost;
    }

    public void setCost(Cost value) {
        this.cost = value;
    }

}
