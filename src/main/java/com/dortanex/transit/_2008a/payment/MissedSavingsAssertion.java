/*
 * A boundary assertion carrying a bare BigDecimal amount; unlike a Cost, it has no currency field
 * beside it, and the value is stored exactly as set, null included.
 */
package com.dortanex.transit._2008a.payment;

import com.dortanex.transit._2008a.BoundaryAssertion;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type MissedSavingsAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissedSavingsAssertion", propOrder = {"amount"})
public class MissedSavingsAssertion extends BoundaryAssertion {

    protected BigDecimal amount;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

}
