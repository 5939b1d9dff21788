/*
 * Checked exception for a budget centre that cannot be found; its message appends the given
 * identifier.
 */
package com.dortanex.budgetCentre.integration;

public class BudgetCentreDoesNotExistException extends Exception {

    public BudgetCentreDoesNotExistException(final String identifier) {
	super("Budget centre does not exist: " + identifier);
    }

}
