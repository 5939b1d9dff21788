/*
 * Checked exception thrown when no injected adaptor matches the requested organisation URI.
 */
package com.dortanex.budgetCentre.integration.synchronise;

public class NoBudgetCentreAdapter extends Exception {

}
