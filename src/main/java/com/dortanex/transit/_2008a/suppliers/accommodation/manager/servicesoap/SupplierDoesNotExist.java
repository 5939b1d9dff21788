/*
 * Checked exception that JAX-WS maps to and from the supplierDoesNotExist SOAP fault. It wraps the
 * service package's SupplierDoesNotExist bean as the fault detail. Both lookup operations of
 * AccommodationManager declare it, and getFaultInfo returns the detail.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault SupplierDoesNotExist; its detail is SupplierDoesNotExist.
 */
@WebFault(name = "supplierDoesNotExist", targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/service")
public class SupplierDoesNotExist extends Exception {

    /**
     * Fixed serialization version, and changing it stops older serialized instances from
     * deserializing.
     */
    public static final long serialVersionUID = 20080101000000L;

    /**
     * Kept exactly as passed in, null included, since nothing here checks it.
     */
    private com.dortanex.transit._2008a.suppliers.accommodation.manager.service.SupplierDoesNotExist faultInfo;

    /**
     * JAX-WS rebuilds the exception from a received fault through this message-plus-detail
     * constructor shape.
     */
    public SupplierDoesNotExist(String message, com.dortanex.transit._2008a.suppliers.accommodation.manager.service.SupplierDoesNotExist faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Same as the constructor above, but it keeps an underlying cause for chained stack traces.
     */
    public SupplierDoesNotExist(String message, com.dortanex.transit._2008a.suppliers.accommodation.manager.service.SupplierDoesNotExist faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.suppliers.accommodation.manager.service.SupplierDoesNotExist getFaultInfo() {
        return faultInfo;
    }
}
