/*
 * Checked exception that signals the entityNotGovernedByPolicy SOAP fault in the policy service
 * namespace. Its detail type declares no fields, so the fault carries only an empty detail element
 * plus the exception message.
 */
package com.dortanex.transit._2011a.policy.service.soap;

import javax.xml.ws.WebFault;

/**
 * The EntityNotGovernedByPolicy SOAP fault; its detail is the entityNotGovernedByPolicy fault element.
 */
@WebFault(name = "entityNotGovernedByPolicy", targetNamespace = "http://dortanex.com/transIT/2011A/policy/service")
public class EntityNotGovernedByPolicy extends Exception {

    /**
     * Changing this value stops instances serialized under the old value from deserializing.
     */
    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.policy.service.EntityNotGovernedByPolicy faultInfo;

    /**
     * Stores the detail object as given; null is not rejected.
     */
    public EntityNotGovernedByPolicy(String message, com.dortanex.transit._2011a.policy.service.EntityNotGovernedByPolicy faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Chains the cause for logging, while the SOAP detail still comes from faultInfo.
     */
    public EntityNotGovernedByPolicy(String message, com.dortanex.transit._2011a.policy.service.EntityNotGovernedByPolicy faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the stored reference, not a copy.
     */
    public com.dortanex.transit._2011a.policy.service.EntityNotGovernedByPolicy getFaultInfo() {
        return faultInfo;
    }
}
