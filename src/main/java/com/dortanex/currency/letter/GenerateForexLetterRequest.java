/*
 * Holds the corporate travel request that a forex letter is generated from.
 */
package com.dortanex.currency.letter;

import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

public class GenerateForexLetterRequest {

	private CorporateTravelRequest corporateTravelRequest;

	/**
	 * Leaves the travel request null; the bean answers that with an empty response.
	 */
	public GenerateForexLetterRequest() {
	}

	public GenerateForexLetterRequest(
			CorporateTravelRequest corporateTravelRequest) {
		this.corporateTravelRequest = corporateTravelRequest;
	}

	public CorporateTravelRequest getCorporateTravelRequest() {
		return corporateTravelRequest;
	}

	public void setCorporateTravelRequest(
			CorporateTravelRequest corporateTravelRequest) {
		this.corporateTravelRequest = corporateTravelRequest;
	}
}
