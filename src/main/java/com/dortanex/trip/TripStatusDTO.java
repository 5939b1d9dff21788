/*
 * Lists the seven trip statuses that the status-id mapping utility can return.
 */
package com.dortanex.trip;

public enum TripStatusDTO {
	APPROVED,
	DECLINED,
	CANCELLED,
	UNSUBMITTED,
	SUBMITTED,
	ERROR,
	BOOKED
}
