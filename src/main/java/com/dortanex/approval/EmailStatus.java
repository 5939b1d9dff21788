/*
 * JAXB-bound record of an approval outcome sent by e-mail: the submitted result, an optional
 * reason and the time it was actioned. Access type PROPERTY makes JAXB read the getters, so the
 * @XmlElement annotations on them set the element names. All three elements share one namespace.
 */
package com.dortanex.approval;

import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists Java property names, not element names. The result request is written first as
 * element "status", then "reason", then "actionedDate".
 */
@XmlType(name = "EmailStatus", namespace = "http://dortanex.com/approval/2011A", propOrder = {
        "submitApprovalResultRequest", "reason", "approvalActionedDate"})
@XmlRootElement(name = "emailStatus", namespace = "http://dortanex.com/approval/2011A")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class EmailStatus
{
	private SubmitApprovalResultRequest submitApprovalResultRequest;
	
	// Stays null unless it is set, and JAXB by default writes no element for a null property.
	private String reason= null;
	
	private Date approvalActionedDate;

    @XmlElement(name = "status", namespace = "http://dortanex.com/approval/2011A")
    public SubmitApprovalResultRequest getSubmitApprovalResultRequest() {
        return submitApprovalResultRequest;
    }

    public void setSubmitApprovalResultRequest(SubmitApprovalResultRequest submitApprovalResultRequest) {
        this.submitApprovalResultRequest = submitApprovalResultRequest;
    }

    @XmlElement(name = "reason", namespace = "http://dortanex.com/approval/2011A")
    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    
    @XmlElement(name="actionedDate", namespace= "http://dortanex.com/approval/2011A")
    public Date getApprovalActionedDate() {
		return approvalActionedDate;
	}

	public void setApprovalActionedDate(Date approvalActionedDate) {
		this.approvalActionedDate = approvalActionedDate;
	}
	
	
}
