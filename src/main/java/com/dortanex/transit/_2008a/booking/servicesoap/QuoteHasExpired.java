/*
 * Checked exception standing for the quoteHasExpired SOAP fault, holding the booking
 * QuoteHasExpired bean as detail. That bean has no fields, so the message string carries any
 * explanation.
 */
package com.dortanex.transit._2008a.booking.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault QuoteHasExpired; its detail is QuoteHasExpired.
 */
@WebFault(name = "quoteHasExpired", targetNamespace = "http://dortanex.com/transIT/2008A/booking")
public class QuoteHasExpired extends Exception {

    /**
     * Shares its value with the other fault classes, which does no harm because the value only has
     * to stay stable per class.
     */
    public static final long serialVersionUID = 20080101000000L;

    private com.dortanex.transit._2008a.booking.QuoteHasExpired faultInfo;

    public QuoteHasExpired(String message, com.dortanex.transit._2008a.booking.QuoteHasExpired faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public QuoteHasExpired(String message, com.dortanex.transit._2008a.booking.QuoteHasExpired faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.booking.QuoteHasExpired getFaultInfo() {
        // Returns the stored detail unchanged, null included.
        return faultInfo;
    }
}
