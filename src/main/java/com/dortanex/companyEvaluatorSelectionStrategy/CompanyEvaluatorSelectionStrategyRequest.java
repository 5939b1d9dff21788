/*
 * Holds the company URI used to look up selection strategies; it can only be built with that URI
 * given.
 */
package com.dortanex.companyEvaluatorSelectionStrategy;

public class CompanyEvaluatorSelectionStrategyRequest {
	private String companyUri;

	public CompanyEvaluatorSelectionStrategyRequest(String companyUri){
		this.companyUri = companyUri;
	}

	public String getCompanyUri() {
		return companyUri;
	}

	public void setCompanyUri(String companyUri) {
		this.companyUri = companyUri;
	}


}
