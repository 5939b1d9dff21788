/*
 * Wraps the malformedAvailabilityRequest fault for AvailabilityBroker.getQuote, pairing the
 * exception message with a detail bean. The JAX-WS runtime reads that bean through getFaultInfo to
 * build the SOAP fault detail.
 */
package com.dortanex.transit._2008a.availability.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault MalformedAvailabilityRequest; its detail is MalformedAvailabilityRequest.
 */
@WebFault(name = "malformedAvailabilityRequest", targetNamespace = "http://dortanex.com/transIT/2008A/availability")
public class MalformedAvailabilityRequest extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    private com.dortanex.transit._2008a.availability.MalformedAvailabilityRequest faultInfo;

    public MalformedAvailabilityRequest(String message, com.dortanex.transit._2008a.availability.MalformedAvailabilityRequest faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Adds the underlying cause for the Java exception chain, and stores the detail bean the same
     * way as the two-argument constructor.
     */
    public MalformedAvailabilityRequest(String message, com.dortanex.transit._2008a.availability.MalformedAvailabilityRequest faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.availability.MalformedAvailabilityRequest getFaultInfo() {
        return faultInfo;
    }
}
