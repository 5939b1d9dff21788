/*
 * Checked exception mapped to the supplierMustBeAvailable SOAP fault of BookingBroker. The booking
 * bean of the same name is its detail, and the message and optional cause follow normal Exception
 * rules.
 */
package com.dortanex.transit._2008a.booking.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault SupplierMustBeAvailable; its detail is SupplierMustBeAvailable.
 */
@WebFault(name = "supplierMustBeAvailable", targetNamespace = "http://dortanex.com/transIT/2008A/booking")
public class SupplierMustBeAvailable extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    private com.dortanex.transit._2008a.booking.SupplierMustBeAvailable faultInfo;

    public SupplierMustBeAvailable(String message, com.dortanex.transit._2008a.booking.SupplierMustBeAvailable faultInfo) {
        super(message);
        // Stored without a null check, so getFaultInfo returns exactly what was passed here.
        this.faultInfo = faultInfo;
    }

    /**
     * Use this form when wrapping a lower-level failure so that failure's stack trace is kept.
     */
    public SupplierMustBeAvailable(String message, com.dortanex.transit._2008a.booking.SupplierMustBeAvailable faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.booking.SupplierMustBeAvailable getFaultInfo() {
        return faultInfo;
    }
}
