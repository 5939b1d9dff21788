package com.dortanex.trip.missedSavings;

import com.dortanex.transit._2008a.availability.Quote;

/**
 * The purpose of this class is to contain the selected quote and the cheapest quote for a service availability group
 */
public class SelectedAndCheapestQuoteGroup
{
	/**
	 * Either field stays null when only one side matched the group, and the response then reports
	 * incomplete coverage.
	 */
	private Quote selectedQuote;
	private Quote cheapestQuote;

	public Quote getSelectedQuote()
	{
		return selectedQuote;
	}

	public void setSelectedQuote(Quote selectedQuote)
	{
		this.selectedQuote = selectedQuote;
	}

	public Quote getCheapestQuote()
	{
		return cheapestQuote;
	}

	public void setCheapestQuote(Quote cheapestQuote)
	{
		this.cheapestQuote = cheapestQuote;
	}
}
