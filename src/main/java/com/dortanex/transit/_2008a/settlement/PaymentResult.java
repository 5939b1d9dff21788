/*
 * Abstract base for a payment outcome, holding the invoice it answers. @XmlSeeAlso registers
 * Receipt, so JAXB can marshal and unmarshal it through this base type by xsi:type.
 */
package com.dortanex.transit._2008a.settlement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PaymentResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentResult", propOrder = {"invoice"})
@XmlSeeAlso({Receipt.class})
public abstract class PaymentResult {

    protected String invoice;

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String value) {
        this.invoice = value;
    }

}
