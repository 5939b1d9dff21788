package com.dortanex.budgetCentre.integration;

/**
 *
 * Interface responsible for retrieving budget centre information on demand
 *
 */
public interface PullBudgetCentreInfoAdaptor {

  
  /**
   * Looks up one budget centre on the external system from the request template, throwing
   * BudgetCentreDoesNotExistException when that system has no match.
   */
  RetrieveBudgetCentreInfoResponse retrieveBudgetCentreInfo(RetrieveBudgetCentreInfoRequest retrieveBudgetCentreInfoRequest) throws BudgetCentreDoesNotExistException, InsufficientInformationException;
  
  /**
   * Returns the URI of the organisations for which this adapter can retrieve budget centre information
   */
  String getOrganisation();
  
  /**
   * Returns a short name for the adapter being implemented.
   * Used mostly as a human reference or display when reporting errors and exceptions.
   */
  String getAdapterDisplayName();
  
}
