/*
 * Exception that JAX-WS maps to the noBookingConfirmationForInvoice fault of the persistence
 * namespace. Its detail bean has no fields, so the detail carries no data beyond its element.
 */
package com.dortanex.transit._2008a.persistencesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault NoBookingConfirmationForInvoice; its detail is NoBookingConfirmationForInvoice.
 */
@WebFault(name = "noBookingConfirmationForInvoice", targetNamespace = "http://dortanex.com/transIT/2008A/persistence")
public class NoBookingConfirmationForInvoice extends Exception {

    /**
     * Has the same serialization version as the other fault classes here; changing it breaks
     * deserialization of older instances.
     */
    public static final long serialVersionUID = 20080101000000L;

    /**
     * Set once per constructor and not copied; a null value is kept as given.
     */
    private com.dortanex.transit._2008a.persistence.NoBookingConfirmationForInvoice faultInfo;

    public NoBookingConfirmationForInvoice(String message, com.dortanex.transit._2008a.persistence.NoBookingConfirmationForInvoice faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoBookingConfirmationForInvoice(String message, com.dortanex.transit._2008a.persistence.NoBookingConfirmationForInvoice faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.persistence.NoBookingConfirmationForInvoice getFaultInfo() {
        return faultInfo;
    }
}
