/*
 * Checked exception declared by cancelAutomaticallyBookedServices. The one-argument constructor
 * stores the approval id in a field, not as the message.
 */
package com.dortanex.automaticBooking;

public class UnknownApprovalException extends Exception {
    private String approvalId;

    public UnknownApprovalException() {
    }

    public UnknownApprovalException(String approvalId) {
        this.approvalId = approvalId;
    }
}
