/*
 * Checked exception that PolicyAdministration throws to send a conflictingConstraints SOAP fault.
 * JAX-WS takes the fault detail from getFaultInfo, and on the client side it rebuilds this
 * exception from the message and the detail.
 */
package com.dortanex.transit._2011a.policy.admin.soap;

import javax.xml.ws.WebFault;

/**
 * The ConflictingConstraints SOAP fault; its detail is the conflictingConstraints fault element.
 */
@WebFault(name = "conflictingConstraints", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
public class ConflictingConstraints extends Exception {

    /**
     * Fixed value, the same in each fault class shown in this package, so the serialized form
     * stays stable while the fields stay the same.
     */
    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.policy.admin.ConflictingConstraints faultInfo;

    /**
     * Stores the detail exactly as given; a null detail is kept.
     */
    public ConflictingConstraints(String message, com.dortanex.transit._2011a.policy.admin.ConflictingConstraints faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Same as the two-argument form, and also records the cause, which getCause then returns.
     */
    public ConflictingConstraints(String message, com.dortanex.transit._2011a.policy.admin.ConflictingConstraints faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the detail object, which JAX-WS marshals as the fault element.
     */
    public com.dortanex.transit._2011a.policy.admin.ConflictingConstraints getFaultInfo() {
        return faultInfo;
    }
}
