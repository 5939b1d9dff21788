/*
 * A checked exception that JAX-WS maps to and from the insufficientNumberOfIdentifiers SOAP fault
 * of IdentifierMapping.associateIds. Its detail is the empty bean of the same simple name in the
 * service package. Every mention of that bean uses the full name, so that it does not resolve to
 * this class.
 */
package com.dortanex.transit._2015a.object.identification.service.soap;

import javax.xml.ws.WebFault;

/**
 * The InsufficientNumberOfIdentifiers SOAP fault; its detail is the insufficientNumberOfIdentifiers fault element.
 */
@WebFault(name = "insufficientNumberOfIdentifiers", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification/service")
public class InsufficientNumberOfIdentifiers extends Exception {

    /**
     * Same value as the other fault class; changing it breaks reading instances that were
     * serialized before.
     */
    public static final long serialVersionUID = 20150301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2015a.object.identification.service.InsufficientNumberOfIdentifiers faultInfo;

    public InsufficientNumberOfIdentifiers(String message, com.dortanex.transit._2015a.object.identification.service.InsufficientNumberOfIdentifiers faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Same as the two-argument form, but also keeps the underlying cause for getCause.
     */
    public InsufficientNumberOfIdentifiers(String message, com.dortanex.transit._2015a.object.identification.service.InsufficientNumberOfIdentifiers faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Null when the constructor got a null detail.
     */
    public com.dortanex.transit._2015a.object.identification.service.InsufficientNumberOfIdentifiers getFaultInfo() {
        return faultInfo;
    }
}
