/*
 * Input for a missed-savings calculation: the id of the trip and the baseline to compare it
 * against. Both are marked NotNull on their getters for bean validation, and the two-argument
 * constructor sets both at once.
 */
package com.dortanex.trip.missedSavings;

import javax.validation.constraints.NotNull;

public class CalculateMissedSavingsRequest
{
    public CalculateMissedSavingsRequest()
    {
    }

    public CalculateMissedSavingsRequest(Long tripId, SavingsComparisonType savingsComparisonType)
    {
        this.tripId = tripId;
        this.savingsComparisonType = savingsComparisonType;
    }

    @NotNull
    public Long getTripId()
    {
        return tripId;
    }

    public void setTripId(Long tripId)
    {
        this.tripId = tripId;
    }

    private Long tripId;

    @NotNull
    public SavingsComparisonType getSavingsComparisonType()
    {
        return savingsComparisonType;
    }

    public void setSavingsComparisonType(SavingsComparisonType savingsComparisonType)
    {
        this.savingsComparisonType = savingsComparisonType;
    }

    private SavingsComparisonType savingsComparisonType;
}
