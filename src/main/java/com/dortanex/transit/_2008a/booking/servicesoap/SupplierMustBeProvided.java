/*
 * Checked exception mapped to the supplierMustBeProvided SOAP fault. It wraps the booking bean of
 * the same name as its detail so JAX-WS can marshal it into the fault.
 */
package com.dortanex.transit._2008a.booking.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault SupplierMustBeProvided; its detail is SupplierMustBeProvided.
 */
@WebFault(name = "supplierMustBeProvided", targetNamespace = "http://dortanex.com/transIT/2008A/booking")
public class SupplierMustBeProvided extends Exception {

    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    public static final long serialVersionUID = 20080101000000L;

    private com.dortanex.transit._2008a.booking.SupplierMustBeProvided faultInfo;

    public SupplierMustBeProvided(String message, com.dortanex.transit._2008a.booking.SupplierMustBeProvided faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public SupplierMustBeProvided(String message, com.dortanex.transit._2008a.booking.SupplierMustBeProvided faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.booking.SupplierMustBeProvided getFaultInfo() {
        // Null when the exception was built with a null detail, so callers reading it should
        // check.
        return faultInfo;
    }
}
