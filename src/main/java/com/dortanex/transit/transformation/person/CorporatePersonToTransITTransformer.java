package com.dortanex.transit.transformation.person;

/**
 * Maps corporate travellers to TransIT persons, either as a list or one at a time.
 */
public interface CorporatePersonToTransITTransformer
{

	/**
	 * Transforms each traveller in the request to TransIT and sets the tags.
	 */
	GenerateTransITPersonsResponse mapTravellersToTransit(GenerateTransITPersonsRequest generateTransITPersonRequest);

	/**
	 * Converts a corporate person object to a transit person object and adds the tags.
	 * FIXME why is there a method for a single object and a method for a list ?
	 */
	GenerateTransITPersonResponse mapTravellerToTransit(GenerateTransITPersonRequest generateTransITPersonRequest);
}
