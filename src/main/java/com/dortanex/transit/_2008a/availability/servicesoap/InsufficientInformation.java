/*
 * Carries the insufficientInformation SOAP fault as a checked exception. The runtime marshals the
 * fault detail from getFaultInfo, and on the client side the exception is thrown from
 * AvailabilityBroker.getQuote with that detail filled in.
 */
package com.dortanex.transit._2008a.availability.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault InsufficientInformation; its detail is InsufficientInformation.
 */
@WebFault(name = "insufficientInformation", targetNamespace = "http://dortanex.com/transIT/2008A/availability")
public class InsufficientInformation extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    /**
     * The detail bean from the availability package. It is null if a caller passes null, and is
     * never replaced after construction.
     */
    private com.dortanex.transit._2008a.availability.InsufficientInformation faultInfo;

    public InsufficientInformation(String message, com.dortanex.transit._2008a.availability.InsufficientInformation faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public InsufficientInformation(String message, com.dortanex.transit._2008a.availability.InsufficientInformation faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.availability.InsufficientInformation getFaultInfo() {
        return faultInfo;
    }
}
