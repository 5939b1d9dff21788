/*
 * Checked exception for the duplicateConstraints SOAP fault. It pairs a message with a detail
 * object that lists the repeated constraints, which JAX-WS reads through getFaultInfo.
 */
package com.dortanex.transit._2011a.policy.admin.soap;

import javax.xml.ws.WebFault;

/**
 * The DuplicateConstraints SOAP fault; its detail is the duplicateConstraints fault element.
 */
@WebFault(name = "duplicateConstraints", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
public class DuplicateConstraints extends Exception {

    /**
     * Fixed serial version matching the sibling fault classes.
     */
    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.policy.admin.DuplicateConstraints faultInfo;

    /**
     * Holds the detail reference as given; later changes to its list still show in the fault.
     */
    public DuplicateConstraints(String message, com.dortanex.transit._2011a.policy.admin.DuplicateConstraints faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Also records the cause, which getCause returns.
     */
    public DuplicateConstraints(String message, com.dortanex.transit._2011a.policy.admin.DuplicateConstraints faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the detail that is marshalled as the duplicateConstraints element.
     */
    public com.dortanex.transit._2011a.policy.admin.DuplicateConstraints getFaultInfo() {
        return faultInfo;
    }
}
