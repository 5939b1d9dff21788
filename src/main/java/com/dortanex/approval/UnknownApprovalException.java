/*
 * Checked exception for an approval id that is not known. The one-argument form puts the given id
 * into the message text.
 */
package com.dortanex.approval;

public class UnknownApprovalException extends Exception
{
	private String approvalId;

    public UnknownApprovalException() {
    }

    public UnknownApprovalException(String approvalId) {
        super("The approval with id " + approvalId + " is not known");
    }
}
