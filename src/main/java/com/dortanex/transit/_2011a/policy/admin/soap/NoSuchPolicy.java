package com.dortanex.transit._2011a.policy.admin.soap;

import javax.xml.ws.WebFault;

/**
 * The NoSuchPolicy SOAP fault; its detail is the noSuchPolicy fault element.
 */
@WebFault(name = "noSuchPolicy", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
public class NoSuchPolicy extends Exception {

    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.policy.admin.NoSuchPolicy faultInfo;

    public NoSuchPolicy(String message, com.dortanex.transit._2011a.policy.admin.NoSuchPolicy faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoSuchPolicy(String message, com.dortanex.transit._2011a.policy.admin.NoSuchPolicy faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2011a.policy.admin.NoSuchPolicy getFaultInfo() {
        return faultInfo;
    }
}
