/*
 * Reply to a result callback carrying one mandatory approval identifier; like the other callback
 * replies, it is wrapped under its element name by the callback ObjectFactory.
 */
package com.dortanex.client.approval.callback.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubmitApprovalResultResponse", propOrder = {"approvalId"})
public class SubmitApprovalResultResponse {

    @XmlElement(required = true)
    protected String approvalId;

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String value) {
        this.approvalId = value;
    }
}
