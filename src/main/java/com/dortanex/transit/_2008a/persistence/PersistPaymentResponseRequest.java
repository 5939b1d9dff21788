/*
 * Pairs a payment processor reference with a PaymentResponse as the body of
 * Persistence.persistPaymentResponse; propOrder writes paymentProcessor first.
 */
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.settlement.PaymentResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PersistPaymentResponseRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistPaymentResponseRequest", propOrder = {"paymentProcessor", "paymentResponse"})
public class PersistPaymentResponseRequest {

    // Typed xs:anyURI in the schema but a plain String here, so setting it checks no URI format.
    @XmlSchemaType(name = "anyURI")
    protected String paymentProcessor;
    // Can stay null, in which case JAXB omits the paymentResponse element.
    protected PaymentResponse paymentResponse;

    public String getPaymentProcessor() {
        return paymentProcessor;
    }

    public void setPaymentProcessor(String value) {
        this.paymentProcessor = value;
    }

    public PaymentResponse getPaymentResponse() {
        return paymentResponse;
    }

    public void setPaymentResponse(PaymentResponse value) {
        this.paymentResponse = value;
    }
}
