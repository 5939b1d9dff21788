/*
 * Checked exception for a trip that has no approval submission, with or without a message.
 */
package com.dortanex.approval;

public class NoApprovalSubmissionForTripException extends Exception
{
	public NoApprovalSubmissionForTripException() {
    }

    public NoApprovalSubmissionForTripException(String message) {
        super(message);
    }


}
