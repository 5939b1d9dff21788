package com.dortanex.companyEvaluatorSelectionStrategy;

import java.util.ArrayList;
import java.util.List;

public class CompanyEvaluatorSelectionStrategyResponse {
	/**
	 * Starts as an empty list so callers can add to the getter's result; the setter replaces it
	 * with whatever list is given, null included.
	 */
	private List<CompanyEvaluatorSelectionStrategy> companyEvaluatorSelectionStrategyList = new ArrayList<CompanyEvaluatorSelectionStrategy>();

	public List<CompanyEvaluatorSelectionStrategy> getCompanyEvaluatorSelectionStrategy() {
		return companyEvaluatorSelectionStrategyList;
	}

	public void setCompanyEvaluatorSelectionStrategy(
			List<CompanyEvaluatorSelectionStrategy> companyEvaluatorSelectionStrategy) {
		this.companyEvaluatorSelectionStrategyList = companyEvaluatorSelectionStrategy;
	}


}
