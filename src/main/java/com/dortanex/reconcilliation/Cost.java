/*
 * Amount and currency of one statement item. Both are required elements and are written in that
 * order.
 */
package com.dortanex.reconcilliation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Cost", propOrder = {"amount", "currency"})
public class Cost {

    // Boxed, so an absent amount unmarshals as null rather than zero.
    @XmlElement(required = true)
    protected Double amount;
    // Free text. Nothing here checks it against a list of currency codes.
    @XmlElement(required = true)
    protected String currency;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double value) {
        this.amount = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }
}
