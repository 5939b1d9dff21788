package com.dortanex.transit._2008a.payment.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public UnknownInvoice createUnknownInvoice() {
        return new UnknownInvoice();
    }

}
