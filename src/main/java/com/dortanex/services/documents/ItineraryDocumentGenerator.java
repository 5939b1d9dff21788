package com.dortanex.services.documents;

/**
 * Interface implemented by clients that have the ability to generate
 * itinerary documents.
 * 
 *
 */
public interface ItineraryDocumentGenerator 
{
	/**
	 * Return an itinerary document.
	 * 
	 * @param request Contains the parameters used to generate the itinerary 
	 * document.
	 * @return Contains the actual itinerary document.
	 * @throws Exception Thrown if there are problems with document generation.
	 */
	TravelDocumentResponse generateItineraryDocument (TravelDocumentRequest request) throws Exception;
}
