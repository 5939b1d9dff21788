/*
 * Checked exception behind the termsAndConditionsNotAccepted SOAP fault of BookingBroker. It holds
 * the booking bean of the same name as fault detail, referred to by full package name because the
 * two classes share a simple name.
 */
package com.dortanex.transit._2008a.booking.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault TermsAndConditionsNotAccepted; its detail is TermsAndConditionsNotAccepted.
 */
@WebFault(name = "termsAndConditionsNotAccepted", targetNamespace = "http://dortanex.com/transIT/2008A/booking")
public class TermsAndConditionsNotAccepted extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    private com.dortanex.transit._2008a.booking.TermsAndConditionsNotAccepted faultInfo;

    /**
     * Without a cause, getCause returns null. The detail bean is independent of both the message
     * and the cause.
     */
    public TermsAndConditionsNotAccepted(String message, com.dortanex.transit._2008a.booking.TermsAndConditionsNotAccepted faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public TermsAndConditionsNotAccepted(String message, com.dortanex.transit._2008a.booking.TermsAndConditionsNotAccepted faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.booking.TermsAndConditionsNotAccepted getFaultInfo() {
        // Gives back the detail stored at construction, possibly null.
        return faultInfo;
    }
}
