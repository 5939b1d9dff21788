/*
 * Checked exception for the constraintsNotFullySpecified SOAP fault. Its detail object lists the
 * constraints that lack values, and getFaultInfo hands that list to JAX-WS to marshal.
 */
package com.dortanex.transit._2011a.policy.admin.soap;

import javax.xml.ws.WebFault;

/**
 * The ConstraintsNotFullySpecified SOAP fault; its detail is the constraintsNotFullySpecified fault element.
 */
@WebFault(name = "constraintsNotFullySpecified", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
public class ConstraintsNotFullySpecified extends Exception {

    /**
     * Same fixed value as the other fault classes here, which keeps the serialized form stable.
     */
    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultInfo;

    /**
     * Keeps the detail as given, so the constraints it lists at the time of throwing are the ones
     * sent.
     */
    public ConstraintsNotFullySpecified(String message, com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Like the constructor above, and also chains the underlying cause for getCause.
     */
    public ConstraintsNotFullySpecified(String message, com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the detail object that holds the incomplete constraints.
     */
    public com.dortanex.transit._2011a.policy.admin.ConstraintsNotFullySpecified getFaultInfo() {
        return faultInfo;
    }
}
