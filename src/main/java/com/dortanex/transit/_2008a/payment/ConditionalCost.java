/*
 * A cost component that applies only under the listed conditions. It nests the component it
 * guards, which may be any cost component, including another ConditionalCost. The conditions live
 * in a list that is created on first use and has no setter; an empty list writes no condition
 * elements.
 */
package com.dortanex.transit._2008a.payment;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ConditionalCost.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionalCost", propOrder = {"condition", "costComponent"})
public class ConditionalCost extends CostComponent {

    protected List<CostCondition> condition;
    protected CostComponent costComponent;

    public List<CostCondition> getCondition() {
        if (condition == null) {
            condition = new ArrayList<CostCondition>();
        }
        return this.condition;
    }

    public CostComponent getCostComponent() {
        return costComponent;
    }

    public void setCostComponent(CostComponent value) {
        this.costComponent = value;
    }

}
