/*
 * Checked exception that JAX-WS maps to and from the regionDoesNotExist SOAP fault. It wraps the
 * service package's RegionDoesNotExist bean as the fault detail. The constructors take a message
 * and that detail, with an optional cause, and getFaultInfo returns the detail.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault RegionDoesNotExist; its detail is RegionDoesNotExist.
 */
@WebFault(name = "regionDoesNotExist", targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/service")
public class RegionDoesNotExist extends Exception {

    /**
     * Fixed serialization version, and changing it stops older serialized instances from
     * deserializing.
     */
    public static final long serialVersionUID = 20080101000000L;

    /**
     * Kept exactly as passed in, null included, since nothing here checks it.
     */
    private com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RegionDoesNotExist faultInfo;

    /**
     * JAX-WS rebuilds the exception from a received fault through this message-plus-detail
     * constructor shape.
     */
    public RegionDoesNotExist(String message, com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RegionDoesNotExist faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Same as the constructor above, but it keeps an underlying cause for chained stack traces.
     */
    public RegionDoesNotExist(String message, com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RegionDoesNotExist faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RegionDoesNotExist getFaultInfo() {
        return faultInfo;
    }
}
