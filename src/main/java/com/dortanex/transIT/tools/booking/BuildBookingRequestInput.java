/*
 * Mutable input bean. The quote response and the selected quotes are used for matching, and the
 * remaining fields are copied into the booking request as they are. The two list getters create
 * their lists on first call and return the live list, so callers add to them in place; neither
 * list has a setter.
 */
package com.dortanex.transIT.tools.booking;

import java.util.ArrayList;
import java.util.List;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.payment.CostAllocation;

/**
 * What a booking request is built from: the quote response, the quotes selected from it (known
 * by their URIs), and the order, cost allocation, participants and travel arranger of the
 * travel.
 */
public class BuildBookingRequestInput {

	/**
	 * If this stays null, no selected quote can be matched, and the builder throws
	 * QuoteNotInQuoteResponseException for the first selected quote.
	 */
	private QuoteResponse quoteResponse;

	/**
	 * The builder reads only each quote's URI to find its match; a selected quote with a null URI
	 * never matches.
	 */
	private List<Quote> selectedQuotes;

	private Order order;

	private CostAllocation costAllocation;

	/**
	 * All entries are copied into the booking request's participants, in this order, duplicates
	 * included.
	 */
	private List<Entity> participants;

	private Person travelArranger;

	public QuoteResponse getQuoteResponse() {
		return quoteResponse;
	}

	public void setQuoteResponse(QuoteResponse quoteResponse) {
		this.quoteResponse = quoteResponse;
	}

	public List<Quote> getSelectedQuotes() {
		if (selectedQuotes == null) {
			selectedQuotes = new ArrayList<Quote>();
		}
		return selectedQuotes;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public CostAllocation getCostAllocation() {
		return costAllocation;
	}

	public void setCostAllocation(CostAllocation costAllocation) {
		this.costAllocation = costAllocation;
	}

	public List<Entity> getParticipants() {
		if (participants == null) {
			participants = new ArrayList<Entity>();
		}
		return participants;
	}

	public Person getTravelArranger() {
		return travelArranger;
	}

	public void setTravelArranger(Person travelArranger) {
		this.travelArranger = travelArranger;
	}
}
