package com.dortanex.transit._2008a.settlement;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public PaymentRequest createPaymentRequest() {
        return new PaymentRequest();
    }

    public PaymentResponse createPaymentResponse() {
        return new PaymentResponse();
    }

    public Receipt createReceipt() {
        return new Receipt();
    }

}
