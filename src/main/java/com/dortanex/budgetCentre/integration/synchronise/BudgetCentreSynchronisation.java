package com.dortanex.budgetCentre.integration.synchronise;

import javax.ejb.Local;

/**
 * Local EJB view used to mirror budget centres from per-organisation external systems as local
 * cost centres; an organisation without an adapter cannot be synchronised.
 */
@Local
public interface BudgetCentreSynchronisation {

  /**
   * Retrieves information about a budget centre by query an external system.
   *
   * If the external system does not have an adapter, then an exception is returned
   * If the budget centre does not exist on the external system, then an exception is returned 
   * If the budget centre already exists in the system, then it is updated.  If it does not exist in the system, then it is created.
   *
   * @throws CompanyDoesNotExist 
   * @throws BudgetCentreDoesNotExist
   * @throws NoBudgetCentreAdapter
   * @throws InsufficeintInformation
   */
  UpdateBudgetCentreResponse updateFromExternal(UpdateBudgetCentreRequest updateBudgetCentreRequest)
	  throws CompanyDoesNotExist, BudgetCentreDoesNotExist, NoBudgetCentreAdapter, InsufficeintInformation;

  /**
   * Indicates whether an adapter exists for the specified organisation.
   */
  boolean hasAdapter(String organisationUri);

}
