/*
 * Callback body reporting that an approval was refused, with the mandatory approval identifier
 * followed by zero or more ApprovalRefusal entries.
 */
package com.dortanex.client.approval.callback.service;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubmitApprovalRefusedRequest", propOrder = {"approvalId", "refusal"})
public class SubmitApprovalRefusedRequest {

    @XmlElement(required = true)
    protected String approvalId;
    protected List<ApprovalRefusal> refusal;

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String value) {
        this.approvalId = value;
    }

    // Created on first call and returned live; there is no setter, so callers add refusals to the
    // returned list.
    public List<ApprovalRefusal> getRefusal() {
        if (refusal == null) {
            refusal = new ArrayList<ApprovalRefusal>();
        }
        return this.refusal;
    }
}
