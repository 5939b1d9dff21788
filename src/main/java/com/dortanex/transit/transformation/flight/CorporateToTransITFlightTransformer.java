package com.dortanex.transit.transformation.flight;

import javax.ejb.Local;

/**
 * This defines a contract for the conversion of corporate flight entities to
 * TransIT entities
 * 
 */
@Local
public interface CorporateToTransITFlightTransformer {

	/**
	 * 
	 * @param generateTransITFlightRequest
	 * @return A GenerateTransITFlightResponse wrapping the TransIT flight built
	 *         from the request's flight sector.
	 */
	GenerateTransITFlightResponse transformFlight(
			final GenerateTransITFlightRequest generateTransITFlightRequest);

}
