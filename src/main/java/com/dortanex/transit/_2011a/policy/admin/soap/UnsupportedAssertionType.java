/*
 * Checked exception that signals the unsupportedAssertionType SOAP fault in the policy admin
 * namespace. The @WebFault name and namespace give the qualified name of the detail element, which
 * is marshalled from faultInfo.
 */
package com.dortanex.transit._2011a.policy.admin.soap;

import javax.xml.ws.WebFault;

/**
 * The UnsupportedAssertionType SOAP fault; its detail is the unsupportedAssertionType fault element.
 */
@WebFault(name = "unsupportedAssertionType", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
public class UnsupportedAssertionType extends Exception {

    /**
     * Changing this value stops instances serialized under the old value from deserializing.
     */
    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.policy.admin.UnsupportedAssertionType faultInfo;

    /**
     * The detail object is kept as given, including null.
     */
    public UnsupportedAssertionType(String message, com.dortanex.transit._2011a.policy.admin.UnsupportedAssertionType faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * The cause is chained for stack traces; the fault detail is still built from faultInfo alone.
     */
    public UnsupportedAssertionType(String message, com.dortanex.transit._2011a.policy.admin.UnsupportedAssertionType faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the same object the constructor received.
     */
    public com.dortanex.transit._2011a.policy.admin.UnsupportedAssertionType getFaultInfo() {
        return faultInfo;
    }
}
