/*
 * Checked exception thrown when a company id has no matching Merchants row.
 */
package com.dortanex.vehicle.branches;

public class UnknowCompanyException extends Exception {
}
