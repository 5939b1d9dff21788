/*
 * Root element asking to withdraw an approval, naming it by a string, optionally giving a reason
 * and identifying who withdrew it; elements are written in the order approvalRequest, reason,
 * withdrawnBy.
 */
package com.dortanex.client.approval;

import com.dortanex.client.approval.contact.PersonalInfo;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"approvalRequest", "reason", "withdrawnBy"})
@XmlRootElement(name = "withdrawApprovalRequest")
public class WithdrawApprovalRequest {

    // Holds an identifier string, not an ApprovalRequest object; WithdrawApprovalResponse uses the
    // same element name.
    @XmlElement(required = true)
    protected String approvalRequest;
    // The only element not marked required, so it may be absent.
    protected String reason;
    @XmlElement(required = true)
    protected PersonalInfo withdrawnBy;

    public String getApprovalRequest() {
        return approvalRequest;
    }

    public void setApprovalRequest(String value) {
        this.approvalRequest = value;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String value) {
        this.reason = value;
    }

    public PersonalInfo getWithdrawnBy() {
        return withdrawnBy;
    }

    public void setWithdrawnBy(PersonalInfo value) {
        this.withdrawnBy = value;
    }
}
