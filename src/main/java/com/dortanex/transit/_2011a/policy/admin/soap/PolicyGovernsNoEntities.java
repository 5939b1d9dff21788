/*
 * Checked exception that signals the policyGovernsNoEntities SOAP fault in the policy admin
 * namespace. The JAX-WS runtime marshals the held faultInfo object as the fault's detail element,
 * and a client reads it back through getFaultInfo.
 */
package com.dortanex.transit._2011a.policy.admin.soap;

import javax.xml.ws.WebFault;

/**
 * The PolicyGovernsNoEntities SOAP fault; its detail is the policyGovernsNoEntities fault element.
 */
@WebFault(name = "policyGovernsNoEntities", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
public class PolicyGovernsNoEntities extends Exception {

    /**
     * Changing this value stops instances serialized under the old value from deserializing.
     */
    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.policy.admin.PolicyGovernsNoEntities faultInfo;

    /**
     * faultInfo is stored as passed. A null is kept and later returned by getFaultInfo.
     */
    public PolicyGovernsNoEntities(String message, com.dortanex.transit._2011a.policy.admin.PolicyGovernsNoEntities faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Chains the underlying exception as the cause, while the SOAP detail still comes from
     * faultInfo.
     */
    public PolicyGovernsNoEntities(String message, com.dortanex.transit._2011a.policy.admin.PolicyGovernsNoEntities faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the stored reference itself, not a copy.
     */
    public com.dortanex.transit._2011a.policy.admin.PolicyGovernsNoEntities getFaultInfo() {
        return faultInfo;
    }
}
