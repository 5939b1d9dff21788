/*
 * Names the baseline that missed savings are measured against; only SELECTED_QUOTE is computed by
 * the calculator.
 */
package com.dortanex.trip.missedSavings;

public enum SavingsComparisonType
{
	SELECTED_QUOTE,
	BOOKED_SERVICE
}
