/*
 * Checked exception carrying a message plus a via name; updateFromExternal always passes null via.
 */
package com.dortanex.budgetCentre.integration.synchronise;

public class CompanyDoesNotExist extends Exception {
  private String via;

  public CompanyDoesNotExist(final String budgetCentre, final String via) {
    super(budgetCentre);
    this.via = via;
  }

  public String getVia() {
    return via;
  }
}
