/*
 * Stateless bean that runs the company-URL named query and wraps the matching strategy entities in
 * a response object.
 */
package com.dortanex.companyEvaluatorSelectionStrategy;

import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class CompanyEvaluatorSelectionStrategyImpl implements CompanyEvaluatorSelectionStrategies{
	Logger logger = Logger.getLogger(CompanyEvaluatorSelectionStrategyImpl.class.getName());
	@PersistenceContext EntityManager entityManager;
	
	@Override
	public CompanyEvaluatorSelectionStrategyResponse retrieveCompanyEvaluatorSelectionStrategy(
			CompanyEvaluatorSelectionStrategyRequest companyEvaluatorSelectionStrategyRequest) {
		Query retrieveStrategy = entityManager.createNamedQuery("CompanyEvaluatorSelectionStrategy.findByCompanyUri");
		// The request's company URI fills positional parameter 1 of the named query.
		retrieveStrategy.setParameter(1, companyEvaluatorSelectionStrategyRequest.getCompanyUri());
		// The raw query result is assigned to a typed list without a check, so the query must
		// select only strategy entities.
		List<CompanyEvaluatorSelectionStrategy> companyEvaluatorSelectionStrategyList = retrieveStrategy.getResultList();
		
		if (companyEvaluatorSelectionStrategyList == null) {
			return null;
		} else {
			CompanyEvaluatorSelectionStrategyResponse response = new CompanyEvaluatorSelectionStrategyResponse();
			// The getter returns the response's own list, so addAll fills the response directly;
			// no matches leave it empty.
			response.getCompanyEvaluatorSelectionStrategy().addAll(companyEvaluatorSelectionStrategyList);
			
			return response;
		}		
	}
}
