/*
 * Checked exception whose message is the budget centre text and which also records the adapter
 * name as via.
 */
package com.dortanex.budgetCentre.integration.synchronise;

public class BudgetCentreDoesNotExist extends Exception {
  private String via;

  public BudgetCentreDoesNotExist(final String budgetCentre, final String via) {
    super(budgetCentre);
    this.via = via;
  }

  public String getVia() {
    return via;
  }
}
