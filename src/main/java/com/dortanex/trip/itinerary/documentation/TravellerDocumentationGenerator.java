/*
 * Local EJB contract mapping a documentation request to a response, possibly throwing the checked
 * UnknownTripException.
 */
package com.dortanex.trip.itinerary.documentation;

import javax.ejb.Local;

@Local
public interface TravellerDocumentationGenerator {

	
	public GenerateTravellerDocumentationResponse generateDocumentation(	GenerateTravellerDocumentationRequest request)
	
	throws UnknownTripException;
	
	
	
}
