/*
 * Callback body reporting that an approval process failed, naming the approval by its mandatory
 * identifier and giving an optional reason text; ApprovalCallback.submitApprovalFailure receives
 * it.
 */
package com.dortanex.client.approval.callback.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubmitApprovalFailedRequest", propOrder = {"approvalId", "failureReason"})
public class SubmitApprovalFailedRequest {

    @XmlElement(required = true)
    protected String approvalId;
    // Not marked required, so it may be absent and read back as null.
    protected String failureReason;

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String value) {
        this.approvalId = value;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String value) {
        this.failureReason = value;
    }
}
