/*
 * Checked exception for an invalidRequest SOAP fault from the approval service. The JAX-WS runtime
 * builds it from the fault, passing the message and the unmarshalled detail element that
 * getFaultInfo returns.
 */
package com.dortanex.client.approval.service.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "invalidRequest", targetNamespace = "http://www.dortanex.com/client/approval/service")
public class InvalidRequest
    extends Exception
{

    private com.dortanex.client.approval.service.InvalidRequest faultInfo;

    public InvalidRequest(String message, com.dortanex.client.approval.service.InvalidRequest faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public InvalidRequest(String message, com.dortanex.client.approval.service.InvalidRequest faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.client.approval.service.InvalidRequest getFaultInfo() {
        return faultInfo;
    }

}
