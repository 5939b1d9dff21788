/*
 * Translates numeric status ids into TripStatusDTO values through a fixed switch, with several ids
 * sharing one status.
 */
package com.dortanex.trip;

public class TripStatusDTOMappingUtility {
	private final static TripStatusDTO [] statii = {TripStatusDTO.APPROVED, TripStatusDTO.CANCELLED, TripStatusDTO.CANCELLED, TripStatusDTO.UNSUBMITTED, TripStatusDTO.DECLINED, TripStatusDTO.SUBMITTED};
	
	/**
	 * Switches on the int value of the id, so a null id throws NullPointerException and ids
	 * outside 0 to 9 give null; for example 1 and 2 both give CANCELLED, 6 gives APPROVED like 0,
	 * and 4294967297 narrows to 1.
	 */
	static public TripStatusDTO mapStatusIdsToTripStatusDTO(Long statusId) {
		switch (statusId.intValue()) {
		case 0: return TripStatusDTO.APPROVED;
		case 1: return TripStatusDTO.CANCELLED;
		case 2: return TripStatusDTO.CANCELLED;
		case 3: return TripStatusDTO.UNSUBMITTED;
		case 4: return TripStatusDTO.DECLINED;
		case 5: return TripStatusDTO.SUBMITTED;
		case 6: return TripStatusDTO.APPROVED;
		case 7: return TripStatusDTO.UNSUBMITTED;
		case 8: return TripStatusDTO.ERROR;
		case 9: return TripStatusDTO.BOOKED;
		default: return null;
		}
	}
}
