/*
 * Checked exception thrown by TripStatistics methods; it carries no message.
 */
package com.dortanex.trip.statistics;

public class UnknownCompanyException extends Exception {
}
