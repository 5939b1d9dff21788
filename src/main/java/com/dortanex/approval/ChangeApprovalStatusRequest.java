/*
 * Carries the id of an approval request whose status is to change, plus optional notes for the
 * requestor. Both are plain mutable properties.
 */
package com.dortanex.approval;

public class ChangeApprovalStatusRequest
{
	private String approvalRequestId;

    private String notesToRequestor;

    public ChangeApprovalStatusRequest()
    {
    }

    public ChangeApprovalStatusRequest(String approvalRequestId)
    {
        // Goes through the setter, so this constructor stores the id exactly as a later setter
        // call would. The notes stay null until they are set.
        setApprovalRequestId(approvalRequestId);
    }

    public String getApprovalRequestId() {
        return approvalRequestId;
    }

    public void setApprovalRequestId(String approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
    }

    public String getNotesToRequestor() {
        return notesToRequestor;
    }

    public void setNotesToRequestor(String notesToRequestor) {
        this.notesToRequestor = notesToRequestor;
    }
}
