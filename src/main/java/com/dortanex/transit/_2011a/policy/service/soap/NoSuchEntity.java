package com.dortanex.transit._2011a.policy.service.soap;

import javax.xml.ws.WebFault;

/**
 * The NoSuchEntity SOAP fault; its detail is the noSuchEntity fault element.
 */
@WebFault(name = "noSuchEntity", targetNamespace = "http://dortanex.com/transIT/2011A/policy/service")
public class NoSuchEntity extends Exception {

    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.policy.service.NoSuchEntity faultInfo;

    public NoSuchEntity(String message, com.dortanex.transit._2011a.policy.service.NoSuchEntity faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoSuchEntity(String message, com.dortanex.transit._2011a.policy.service.NoSuchEntity faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2011a.policy.service.NoSuchEntity getFaultInfo() {
        return faultInfo;
    }
}
