/*
 * One reason an approval request was refused: which precondition failed, as an
 * ApprovalRequestPrecondition constant, plus optional free text. SubmitApprovalRefusedRequest
 * holds a list of these.
 */
package com.dortanex.client.approval.callback.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApprovalRefusal", propOrder = {"precondition", "description"})
public class ApprovalRefusal {

    @XmlElement(required = true)
    protected ApprovalRequestPrecondition precondition;
    // Not marked required, so the element may be omitted and the getter then returns null.
    protected String description;

    public ApprovalRequestPrecondition getPrecondition() {
        return precondition;
    }

    public void setPrecondition(ApprovalRequestPrecondition value) {
        this.precondition = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
