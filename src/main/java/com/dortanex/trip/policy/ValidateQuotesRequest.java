package com.dortanex.trip.policy;

import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;

import dataTransferObject.trip.TripDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Container object for information needed to validate quotes against
 * various policies (including corporate and trip requirement policies)
 */
public class ValidateQuotesRequest {

    /**
     * Constructs a validate quotes request with no underlying data - each
     * property (the current trip, the quote response, and the list of quotes)
     * must manually be set before using this request
     */
    public ValidateQuotesRequest() {
        
    }
    
    /**
     * Constructs a validate quotes request with the given underlying data
     * @param quotes quotes to validate against the corporate policy
     * @param quoteResponse quote response containing other quotes for trip requirement validation
     * @param currentTrip trip under which the quotes might be booked
     */
    public ValidateQuotesRequest(Collection<Quote> quotes, QuoteResponse quoteResponse, TripDTO currentTrip) {
        // A null quotes collection leaves the list empty. Otherwise the quotes are copied into
        // this request's own list.
        setQuoteResponse(quoteResponse);
        setCurrentTrip(currentTrip);
        if (quotes!=null) getQuotes().addAll(quotes);
    }

    /** quotes to validate against the corporate policy*/
    public List<Quote> getQuotes() { return quotes; };

    /** quote response containing other quotes for trip requirement validation*/
    public QuoteResponse getQuoteResponse() { return quoteResponse; }
    /**
     * The quote response is optional for corporate policy checks. Without it, trip requirement
     * validation returns no results.
     */
    public void setQuoteResponse(QuoteResponse quoteResponse) { this.quoteResponse = quoteResponse; }    
    
    /** trip under which the quotes might be booked*/
    public TripDTO getCurrentTrip() { return currentTrip; }
    /**
     * A null trip makes validateQuotes return an empty response.
     */
    public void setCurrentTrip(TripDTO currentTrip) { this.currentTrip = currentTrip; }

    @Override
    public String toString() {
        return "Request to validate quotes '"+quotes+"' against policy";
    }
    
    /**
     * Initialized here so that getQuotes never returns null. Callers add quotes straight to this
     * live list.
     */
    private List<Quote> quotes = new ArrayList<Quote>();
    private QuoteResponse quoteResponse;
    private TripDTO currentTrip;
    
}
