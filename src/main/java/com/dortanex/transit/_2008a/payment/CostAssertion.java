/*
 * A boundary assertion holding one Cost, bound as a cost element after the inherited assertion
 * content; the setter keeps the reference, so later edits to that Cost show through.
 */
package com.dortanex.transit._2008a.payment;

import com.dortanex.transit._2008a.BoundaryAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CostAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CostAssertion", propOrder = {"cost"})
public class CostAssertion extends BoundaryAssertion {

    protected Cost cost;

    public Cost getCost() {
        return cost;
    }

    public void setCost(Cost value) {
        this.cost = value;
    }

}
