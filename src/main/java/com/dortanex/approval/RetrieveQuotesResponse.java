/*
 * Result of a selected-quotes lookup: the URIs of the chosen quotes, which start as an empty list,
 * and the parsed quote response, which stays null unless one is found and unmarshalled.
 */
package com.dortanex.approval;

import com.dortanex.transit._2008a.availability.QuoteResponse;

import java.util.ArrayList;
import java.util.List;

public class RetrieveQuotesResponse
{
	private List<String> selectedQuotes = new ArrayList<String>();
	private QuoteResponse quoteResponse = null;
	
	public List<String> getSelectedQuotes()
	{
		return selectedQuotes;
	}
	
	public void setSelectedQuotes(List<String> selectedQuotes)
	{
		this.selectedQuotes = selectedQuotes;
	}
	
	public QuoteResponse getQuoteResponse()
	{
		return quoteResponse;
	}
	
	public void setQuoteResponse(QuoteResponse quoteResponse)
	{
		this.quoteResponse = quoteResponse;
	}
}
