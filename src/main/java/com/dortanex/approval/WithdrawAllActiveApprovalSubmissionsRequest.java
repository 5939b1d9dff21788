/*
 * Request naming a trip whose active approval submissions are to be withdrawn, together with an
 * override reason and a person id. All three are nullable values with no checks in this class.
 */
package com.dortanex.approval;

public class WithdrawAllActiveApprovalSubmissionsRequest
{
	private Long tripId;
    private String withdrawalOverrideReason;
    private Long personId;

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public String getWithdrawalOverrideReason() {
        return withdrawalOverrideReason;
    }

    public void setWithdrawalOverrideReason(String withdrawalOverrideReason) {
        this.withdrawalOverrideReason = withdrawalOverrideReason;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }
}
