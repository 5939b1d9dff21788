/*
 * Tells whether updateFromExternal created a new cost centre or updated a stored one.
 */
package com.dortanex.budgetCentre.integration.synchronise;

public enum UpdateBudgetCentreOutcome {
  Created, Updated
}
