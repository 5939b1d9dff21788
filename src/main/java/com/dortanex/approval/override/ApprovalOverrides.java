package com.dortanex.approval.override;

import javax.ejb.Local;

@Local
public interface ApprovalOverrides {

    /**
     * Override the approval status of a trip
     *
     * @param overrideApprovalRequest the request to override approval
     */
    public OverrideApprovalStatusResponse overrideApprovalStatus(OverrideApprovalStatusRequest overrideApprovalRequest) throws UnknownTripException, TripNotinOverrideableStatusException;
}
