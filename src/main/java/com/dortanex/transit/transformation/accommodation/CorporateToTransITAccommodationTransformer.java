package com.dortanex.transit.transformation.accommodation;

/**
 * Maps one corporate accommodation booking, with its travellers and location, into a single
 * TransIT Accomodation.
 */
public interface CorporateToTransITAccommodationTransformer {
	/**
	 * Generate a TransIT Accomodation from a CorporateAccommodation Hotel. The CorporateAccommodation Hotel does not map 1-1 to a TransIT Accommodation Room,  
	 * but contains enough information to populate several TransIT Room fields
	 */
	GenerateTransITAccomodationResponse transformAccomodation(GenerateTransITAccomodationRequest generateTransITAccomodationRequest);
}
