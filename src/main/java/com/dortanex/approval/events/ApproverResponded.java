/*
 * Event payload recording an approver's response: the approval result request, an optional message
 * for the requester, and the time the instance was created. Handlers observe it with a Conclusion
 * qualifier, as ConsultantNotificationHandler and ForexLetterHandler do for approved results.
 */
package com.dortanex.approval.events;

import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;

import java.io.Serializable;
import java.util.Date;

/**
 * @See submitApprovalResultRequest
 * @See messageToRequester
 * 
 */
public class ApproverResponded implements Serializable {

	public ApproverResponded() {
		
	}
	
	public ApproverResponded(SubmitApprovalResultRequest submitApprovalResultRequest,
		    String messageToRequester) {
	
		setSubmitApprovalResultRequest(submitApprovalResultRequest);
		setMessageToRequester(messageToRequester);
		
	}

	private SubmitApprovalResultRequest submitApprovalResultRequest;
	private String messageToRequester;

	public SubmitApprovalResultRequest getSubmitApprovalResultRequest() {
		return submitApprovalResultRequest;
	}

	public void setSubmitApprovalResultRequest(SubmitApprovalResultRequest submitApprovalResultRequest) {
		this.submitApprovalResultRequest = submitApprovalResultRequest;
	}

	public String getMessageToRequester() {
		return messageToRequester;
	}

	public void setMessageToRequester(String messageToRequester) {
		this.messageToRequester = messageToRequester;
	}

	public Date getActioned() {
		return actioned;
	}

	public void setActioned(Date actioned) {
		this.actioned = actioned;
	}

	/**
	 * Set when the object is built, before either constructor body runs. setActioned or
	 * deserialization can replace the value.
	 */
	private Date actioned = new Date();
	
	@Override
	public String toString() {
		// Needs a non-null request and result. It prints the message length in brackets rather
		// than the text, so a 12-character message shows as [12].
		return "ApproverResponded: " + submitApprovalResultRequest.getResult().getConclusion() + 
		          " (for approvalRequestId=" + submitApprovalResultRequest.getResult().getApprovalId() + 
		           (messageToRequester != null ? ", with message to requester " +
		        		   "[" + messageToRequester.length() +  
		        		   "]" : "") + 
		        ")";
	}
	
}
