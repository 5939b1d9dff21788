/*
 * Reports the ids of withdrawn requests as a set, so duplicate ids collapse into one entry.
 */
package com.dortanex.approval;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class WithdrawAllActiveApprovalSubmissionsResponse
{
    public WithdrawAllActiveApprovalSubmissionsResponse()
    {
	}
	/**
	 * The field initializer has already created the set before this body runs, so entries are
	 * added to it. A null argument gives an empty set, and ["a","a","b"] gives two entries.
	 */
	public WithdrawAllActiveApprovalSubmissionsResponse(Collection<String> withdrawnRequests)
    {
        if (withdrawnRequests != null)
            this.withdrawnRequests.addAll(withdrawnRequests);
    }
    public Set<String> getWithdrawnRequests() {
        return withdrawnRequests;
    }

    /**
     * Stores the given set object itself, so later changes to the caller's set show through the
     * getter.
     */
    public void setWithdrawnRequests(Set<String> withdrawnRequests) {
        this.withdrawnRequests = withdrawnRequests;
    }

    @Override
    public String toString() {
        return "WithdrawAllActiveApprovalSubmissionsResponse{" +
                "withdrawnRequests=" + withdrawnRequests +
                '}';
    }

    private Set<String> withdrawnRequests = new HashSet<String>();
}
