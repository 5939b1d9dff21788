/*
 * Carries three independent Integer totals for a trip-violation summary: all trips, trips with
 * violations, and violations counted one by one.
 */
package com.dortanex.policy.violations;

/**
 * Represents a response object containing
 * a summary of trip policy violations.
 * 
 */
public class GetTripPolicyViolationsSummaryResponse {

	public GetTripPolicyViolationsSummaryResponse() {
				
	}

	/**
	 * Nothing here ties the totals together; for example 10, 3 and 7 is accepted, and so is a
	 * violated count larger than the trip total.
	 */
	public GetTripPolicyViolationsSummaryResponse(Integer totalTrips,
			Integer totalTripsViolated, Integer totalNumberOfViolations) {
		this.totalTrips = totalTrips;
		this.totalTripsViolated = totalTripsViolated;
		this.totalNumberOfViolations = totalNumberOfViolations;
	}

	public Integer getTotalTrips() {
		return totalTrips;
	}

	public void setTotalTrips(Integer totalTrips) {
		this.totalTrips = totalTrips;
	}

	public Integer getTotalTripsViolated() {
		return totalTripsViolated;
	}

	public void setTotalTripsViolated(Integer totalTripsViolated) {
		this.totalTripsViolated = totalTripsViolated;
	}

	public Integer getTotalNumberOfViolations() {
		return totalNumberOfViolations;
	}

	public void setTotalNumberOfViolations(Integer totalNumberOfViolations) {
		this.totalNumberOfViolations = totalNumberOfViolations;
	}

	private Integer totalTrips;
	private Integer totalTripsViolated;
	private Integer totalNumberOfViolations;
}
