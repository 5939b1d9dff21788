/*
 * Checked exception that has no fields or message of its own.
 */
package com.dortanex.trip.policy;

public class UnknownCompanyException extends Exception {

}
