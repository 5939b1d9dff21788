/*
 * Wraps the TransIT Accomodation that transformAccomodation returns; the no-argument constructor
 * leaves it null.
 */
package com.dortanex.transit.transformation.accommodation;

import com.dortanex.transit._2008a.accommodation.Accomodation;

public class GenerateTransITAccomodationResponse {
	/**
	 * Package-private, so classes in this package can also read it without the getter.
	 */
	Accomodation accommodation;
	public GenerateTransITAccomodationResponse(){}
	public GenerateTransITAccomodationResponse(Accomodation accommodation) {
		super();
		this.accommodation = accommodation;
	}
	/**
	 * @return the accommodation
	 */
	public Accomodation getAccommodation() {
		return accommodation;
	}
	/**
	 * @param accommodation the accommodation to set
	 */
	public void setAccommodation(Accomodation accommodation) {
		this.accommodation = accommodation;
	}

}
