/*
 * Checked exception for the requestNoLongerInProgress fault, which only withdrawRequestForApproval
 * declares. It keeps the fault message and the empty detail element from the service package.
 */
package com.dortanex.client.approval.service.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "requestNoLongerInProgress", targetNamespace = "http://www.dortanex.com/client/approval/service")
public class RequestNoLongerInProgress
    extends Exception
{

    private com.dortanex.client.approval.service.RequestNoLongerInProgress faultInfo;

    public RequestNoLongerInProgress(String message, com.dortanex.client.approval.service.RequestNoLongerInProgress faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Variant that also records an underlying cause, so chained stack traces show it.
     */
    public RequestNoLongerInProgress(String message, com.dortanex.client.approval.service.RequestNoLongerInProgress faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.client.approval.service.RequestNoLongerInProgress getFaultInfo() {
        return faultInfo;
    }

}
