/*
 * Checked exception form of the approvalResultAlreadySubmitted SOAP fault. A service
 * implementation throws it with the detail bean, and JAX-WS writes that bean as the fault detail.
 * On the client side, the runtime rebuilds the exception and exposes the bean through
 * getFaultInfo.
 */
package com.dortanex.client.approval.callback.service.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "approvalResultAlreadySubmitted", targetNamespace = "http://www.dortanex.com/client/approval/callback/service")
public class ApprovalResultAlreadySubmitted
    extends Exception
{

    private com.dortanex.client.approval.callback.service.ApprovalResultAlreadySubmitted faultInfo;

    public ApprovalResultAlreadySubmitted(String message, com.dortanex.client.approval.callback.service.ApprovalResultAlreadySubmitted faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ApprovalResultAlreadySubmitted(String message, com.dortanex.client.approval.callback.service.ApprovalResultAlreadySubmitted faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.client.approval.callback.service.ApprovalResultAlreadySubmitted getFaultInfo() {
        return faultInfo;
    }

}
