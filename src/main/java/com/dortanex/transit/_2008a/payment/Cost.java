/*
 * The amount is a BigDecimal, so decimal sums stay exact. Components nest recursively, and each is
 * a Cost with its own amount, currency and type. Nothing here checks that the components add up to
 * the parent: a parent of 100.00 with components of 60.00 and 30.00 is kept as it is.
 */
package com.dortanex.transit._2008a.payment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An amount in a currency, broken down into typed component costs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Cost", propOrder = {"amount", "currency", "costComponentType", "component"})
public class Cost {

    protected BigDecimal amount;
    protected String currency;
    protected String costComponentType;
    protected List<Cost> component;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public String getCostComponentType() {
        return costComponentType;
    }

    public void setCostComponentType(String value) {
        this.costComponentType = value;
    }

    // Created on the first call and returned live, so components are added through this list.
    public List<Cost> getComponent() {
        if (component == null) {
            component = new ArrayList<Cost>();
        }
        return this.component;
    }

}
