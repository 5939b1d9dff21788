/*
 * Java exception that JAX-WS maps to and from the regionDoesNotExist SOAP fault, carrying the
 * same-named schema type from the persistence package as its detail. Both constructors store the
 * detail without checking it, so getFaultInfo may return null; the second constructor also keeps
 * an underlying cause.
 */
package com.dortanex.transit._2008a.geographical.persistence.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault RegionDoesNotExist; its detail is RegionDoesNotExist.
 */
@WebFault(name = "regionDoesNotExist", targetNamespace = "http://dortanex.com/transIT/2008A/geographical/persistence")
public class RegionDoesNotExist extends Exception {

    /**
     * Kept fixed so that serialized instances stay compatible.
     */
    public static final long serialVersionUID = 20080101000000L;

    private com.dortanex.transit._2008a.geographical.persistence.RegionDoesNotExist faultInfo;

    public RegionDoesNotExist(String message, com.dortanex.transit._2008a.geographical.persistence.RegionDoesNotExist faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public RegionDoesNotExist(String message, com.dortanex.transit._2008a.geographical.persistence.RegionDoesNotExist faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.geographical.persistence.RegionDoesNotExist getFaultInfo() {
        return faultInfo;
    }
}
