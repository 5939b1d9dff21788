/*
 * Checked exception thrown when policy does not let a requester approve their own travel request.
 */
package com.dortanex.approval.utility;

public class RequesterNotPermittedToApproveOwnTravelRequestsException extends Exception {
    public RequesterNotPermittedToApproveOwnTravelRequestsException() {
    }

    public RequesterNotPermittedToApproveOwnTravelRequestsException(String message) {
        super(message);
    }
}
