/*
 * Exception that JAX-WS maps to the noSuchInvoice fault, declared by retrieveInvoices and
 * retrieveBookingConfirmationForInvoice. Its detail bean holds no fields.
 */
package com.dortanex.transit._2008a.persistencesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault NoSuchInvoice; its detail is NoSuchInvoice.
 */
@WebFault(name = "noSuchInvoice", targetNamespace = "http://dortanex.com/transIT/2008A/persistence")
public class NoSuchInvoice extends Exception {

    /**
     * Serialization version shared with the other fault classes here; changing it breaks reading
     * of older serialized instances.
     */
    public static final long serialVersionUID = 20080101000000L;

    /**
     * Only the constructors assign it, storing the argument unchanged, null included.
     */
    private com.dortanex.transit._2008a.persistence.NoSuchInvoice faultInfo;

    public NoSuchInvoice(String message, com.dortanex.transit._2008a.persistence.NoSuchInvoice faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoSuchInvoice(String message, com.dortanex.transit._2008a.persistence.NoSuchInvoice faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.persistence.NoSuchInvoice getFaultInfo() {
        return faultInfo;
    }
}
