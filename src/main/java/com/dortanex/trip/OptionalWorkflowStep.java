/*
 * Declares two enum constants, sendVouchersToHotel and emailTravellerDocuments, with no fields or
 * behaviour.
 */
package com.dortanex.trip;

public enum OptionalWorkflowStep {	
	sendVouchersToHotel, emailTravellerDocuments
}
