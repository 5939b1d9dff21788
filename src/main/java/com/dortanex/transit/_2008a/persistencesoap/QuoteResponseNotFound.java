/*
 * Checked exception that carries the persistence schema's quote-response-not-found detail bean.
 * Through the WebFault annotation, JAX-WS maps a thrown instance to a SOAP fault with that bean as
 * its detail, and maps such a fault back to this type for callers.
 */
package com.dortanex.transit._2008a.persistencesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault QuoteResponseNotFound; its detail is QuoteResponseNotFound.
 */
@WebFault(name = "quoteResponseNotFound", targetNamespace = "http://dortanex.com/transIT/2008A/persistence")
public class QuoteResponseNotFound extends Exception {

    /**
     * Serialization version, identical to the one in the quote fault class.
     */
    public static final long serialVersionUID = 20080101000000L;

    /**
     * Holds whatever detail was passed in, null included, and is returned unchanged by
     * getFaultInfo.
     */
    private com.dortanex.transit._2008a.persistence.QuoteResponseNotFound faultInfo;

    public QuoteResponseNotFound(String message, com.dortanex.transit._2008a.persistence.QuoteResponseNotFound faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * The chained cause only affects the Java exception, not the fault detail bean.
     */
    public QuoteResponseNotFound(String message, com.dortanex.transit._2008a.persistence.QuoteResponseNotFound faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.persistence.QuoteResponseNotFound getFaultInfo() {
        return faultInfo;
    }
}
