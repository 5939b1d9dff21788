/*
 * Checked exception with no fields or constructors of its own.
 */
package com.dortanex.trip.workflow.subscription;

public class UnknownOrganisation extends Exception {

}
