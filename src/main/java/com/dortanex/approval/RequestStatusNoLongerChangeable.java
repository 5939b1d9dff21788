/*
 * Checked exception stating that an approval's status can no longer change. It keeps the current
 * status for callers and puts it in the message text.
 */
package com.dortanex.approval;

public class RequestStatusNoLongerChangeable extends Exception
{
	private ApprovalStatus currentStatus;

    public RequestStatusNoLongerChangeable(ApprovalStatus currentStatus) {
        super("Approval status can not be changed, is currently: " + currentStatus);
        this.currentStatus = currentStatus;
    }

    public ApprovalStatus getCurrentStatus() {
        return currentStatus;
    }
	
	
}
