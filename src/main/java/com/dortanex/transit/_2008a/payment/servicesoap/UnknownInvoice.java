/*
 * Exception that JAX-WS turns into the unknownInvoice SOAP fault. Its detail is the
 * service-namespace UnknownInvoice bean, which has no fields.
 */
package com.dortanex.transit._2008a.payment.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault UnknownInvoice; its detail is UnknownInvoice.
 */
@WebFault(name = "unknownInvoice", targetNamespace = "http://dortanex.com/transIT/2008A/payment/service")
public class UnknownInvoice extends Exception {

    /**
     * Serialization version; changing it stops older serialized instances from deserializing.
     */
    public static final long serialVersionUID = 20080101000000L;

    /**
     * Set only by the constructors and stored as given, so it is null if a caller passes null.
     */
    private com.dortanex.transit._2008a.payment.service.UnknownInvoice faultInfo;

    public UnknownInvoice(String message, com.dortanex.transit._2008a.payment.service.UnknownInvoice faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UnknownInvoice(String message, com.dortanex.transit._2008a.payment.service.UnknownInvoice faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.payment.service.UnknownInvoice getFaultInfo() {
        return faultInfo;
    }
}
