/*
 * Checked exception for the unknownApprovalRequest fault, which both Approval operations declare;
 * it carries the empty detail element from the service package. A class of the same name exists
 * for the callback namespace, so imports must pick the right package.
 */
package com.dortanex.client.approval.service.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "unknownApprovalRequest", targetNamespace = "http://www.dortanex.com/client/approval/service")
public class UnknownApprovalRequest
    extends Exception
{

    private com.dortanex.client.approval.service.UnknownApprovalRequest faultInfo;

    public UnknownApprovalRequest(String message, com.dortanex.client.approval.service.UnknownApprovalRequest faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UnknownApprovalRequest(String message, com.dortanex.client.approval.service.UnknownApprovalRequest faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.client.approval.service.UnknownApprovalRequest getFaultInfo() {
        return faultInfo;
    }

}
