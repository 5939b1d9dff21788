/*
 * Checked exception with no message, thrown when the adaptor reports insufficient information.
 */
package com.dortanex.budgetCentre.integration.synchronise;

public class InsufficeintInformation extends Exception {

}
