/*
 * Result of an approval breakdown: counts of approved and declined trips. Both are boxed Longs, so
 * either is null when neither the constructor nor a setter gave it a value.
 */
package com.dortanex.trip.statistics;

public class CalculateApprovalBreakdownResponse {
    private Long approvedTrips;
    private Long declinedTrips;

    public CalculateApprovalBreakdownResponse() {
    }

    public CalculateApprovalBreakdownResponse(Long approvedTrips, Long declinedTrips) {
        this.approvedTrips = approvedTrips;
        this.declinedTrips = declinedTrips;
    }

    public Long getApprovedTrips() {
        return approvedTrips;
    }

    public void setApprovedTrips(Long approvedTrips) {
        this.approvedTrips = approvedTrips;
    }

    public Long getDeclinedTrips() {
        return declinedTrips;
    }

    public void setDeclinedTrips(Long declinedTrips) {
        this.declinedTrips = declinedTrips;
    }
}
