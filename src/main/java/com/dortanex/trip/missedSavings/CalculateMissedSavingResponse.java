/*
 * Carries a trip's missed-savings total as a Cost, together with a flag saying whether every group
 * could be compared; fullCoverage starts as TRUE, so the no-argument and one-argument constructors
 * report full coverage unless the setter changes it.
 */
package com.dortanex.trip.missedSavings;

import com.dortanex.transit._2008a.payment.Cost;

import javax.validation.constraints.NotNull;

public class CalculateMissedSavingResponse
{
	public CalculateMissedSavingResponse()
	{}

	public CalculateMissedSavingResponse(Cost missedSavings)
	{
		this.missedSavings = missedSavings;
	}

	public CalculateMissedSavingResponse(Cost missedSavings, Boolean fullCoverage)
	{
		this.missedSavings = missedSavings;
		this.fullCoverage = fullCoverage;
	}


	private Cost missedSavings;

	/**
	 * The constraint sits on the getter, so bean validation reads it through the property.
	 */
	@NotNull
	public Cost getMissedSavings()
	{
		return missedSavings;
	}

	public void setMissedSavings(Cost missedSavings)
	{
		this.missedSavings = missedSavings;
	}

	@NotNull
	public Boolean getFullCoverage()
	{
		return fullCoverage;
	}

	public void setFullCoverage(Boolean fullCoverage)
	{
		this.fullCoverage = fullCoverage;
	}


	private Boolean fullCoverage = Boolean.TRUE;
}
