/*
 * Callback body delivering a concluded approval as a single mandatory ApprovalResult. That
 * result's own approvalId, request, conclusion and history travel inside it, so this wrapper
 * carries no identifier of its own.
 */
package com.dortanex.client.approval.callback.service;

import com.dortanex.client.approval.ApprovalResult;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubmitApprovalResultRequest", propOrder = {"result"})
public class SubmitApprovalResultRequest {

    @XmlElement(required = true)
    protected ApprovalResult result;

    public ApprovalResult getResult() {
        return result;
    }

    public void setResult(ApprovalResult value) {
        this.result = value;
    }
}
