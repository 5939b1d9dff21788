/*
 * Carries the trip id, the quotes the user selected and the quote response that an approval check
 * needs.
 */
package com.dortanex.trip.policy;

import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;

import java.util.ArrayList;
import java.util.List;

public class IsApprovalRequiredRequest
{
	public IsApprovalRequiredRequest()
	{

	}

	public IsApprovalRequiredRequest(Long _trip_id)
	{
		setTrip_id(_trip_id);
	}

	public IsApprovalRequiredRequest(Long trip_id, List<Quote> _selectedQuotes, QuoteResponse quoteResponse)
	{
		setTrip_id(trip_id);

		setQuoteResponse(quoteResponse);
		// Copies the given quotes into this request's own list, so later changes to the caller's
		// list do not reach it; a null list throws NullPointerException.
		getSelectedQuotes().addAll(_selectedQuotes);
	}

	public Long getTrip_id()
	{
		return trip_id;
	}

	public void setTrip_id(Long trip_id)
	{
		this.trip_id = trip_id;
	}

	public List<Quote> getSelectedQuotes()
	{
		return selectedQuotes;
	}

	public void setSelectedQuotes(List<Quote> selectedQuotes)
	{
		// Unlike the constructor, this keeps the caller's list itself rather than copying it.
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

	private Long trip_id;
	private List<Quote> selectedQuotes = new ArrayList<Quote>();
	private QuoteResponse quoteResponse;
}
