/*
 * Wraps the persistence schema's quote-not-found detail bean in a checked exception. Because of
 * the WebFault annotation, a JAX-WS endpoint can throw it, and the runtime turns it into a SOAP
 * fault whose detail element is that bean, and back again on the client.
 */
package com.dortanex.transit._2008a.persistencesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault QuoteNotFound; its detail is QuoteNotFound.
 */
@WebFault(name = "quoteNotFound", targetNamespace = "http://dortanex.com/transIT/2008A/persistence")
public class QuoteNotFound extends Exception {

    /**
     * Fixed serialization version. The other fault wrappers here use the same value.
     */
    public static final long serialVersionUID = 20080101000000L;

    /**
     * Detail bean written into the fault. Neither constructor checks it, so it can be null.
     */
    private com.dortanex.transit._2008a.persistence.QuoteNotFound faultInfo;

    public QuoteNotFound(String message, com.dortanex.transit._2008a.persistence.QuoteNotFound faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Also keeps the underlying cause for stack traces. The detail is stored exactly as in the
     * two-argument form.
     */
    public QuoteNotFound(String message, com.dortanex.transit._2008a.persistence.QuoteNotFound faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.persistence.QuoteNotFound getFaultInfo() {
        return faultInfo;
    }
}
