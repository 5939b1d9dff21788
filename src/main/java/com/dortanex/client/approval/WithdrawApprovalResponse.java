/*
 * Root-element reply to a withdrawal, carrying one mandatory approvalRequest string under the same
 * element name that the withdrawal request uses.
 */
package com.dortanex.client.approval;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"approvalRequest"})
@XmlRootElement(name = "withdrawApprovalResponse")
public class WithdrawApprovalResponse {

    @XmlElement(required = true)
    protected String approvalRequest;

    public String getApprovalRequest() {
        return approvalRequest;
    }

    public void setApprovalRequest(String value) {
        this.approvalRequest = value;
    }
}
