/*
 * Checked exception for the policyViolation SOAP fault of BookingBroker, carrying the booking
 * PolicyViolation bean as its detail. The fully qualified type avoids a clash with this class's
 * own simple name.
 */
package com.dortanex.transit._2008a.booking.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault PolicyViolation; its detail is PolicyViolation.
 */
@WebFault(name = "policyViolation", targetNamespace = "http://dortanex.com/transIT/2008A/booking")
public class PolicyViolation extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    private com.dortanex.transit._2008a.booking.PolicyViolation faultInfo;

    public PolicyViolation(String message, com.dortanex.transit._2008a.booking.PolicyViolation faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Keeps the underlying cause for stack traces, while the fault detail travels separately in
     * faultInfo.
     */
    public PolicyViolation(String message, com.dortanex.transit._2008a.booking.PolicyViolation faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.booking.PolicyViolation getFaultInfo() {
        // May be null, since the constructors store whatever detail they receive without checking.
        return faultInfo;
    }
}
