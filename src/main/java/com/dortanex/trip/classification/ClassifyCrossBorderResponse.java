/*
 * Holds the classifier's answer: true when the flights touch more than one country, false
 * otherwise.
 */
package com.dortanex.trip.classification;

public class ClassifyCrossBorderResponse {
	private Boolean crossBorder;

	public ClassifyCrossBorderResponse() {
		super();
	}

	public ClassifyCrossBorderResponse(Boolean crossBorder) {
		super();
		this.crossBorder = crossBorder;
	}
	
	public Boolean getCrossBorder() {
		return crossBorder;
	}

	public void setCrossBorder(Boolean crossBorder) {
		this.crossBorder = crossBorder;
	}
	
	
}
