/*
 * Pairs a quote response with the quotes chosen as booked from it, and mergeQuoteResponses reads
 * both parts of the pair.
 */
package com.dortanex.quote.impl;

import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;

import java.util.ArrayList;
import java.util.List;

public class QuoteResponseWithSelectedQuotesWrapper {
    public QuoteResponseWithSelectedQuotesWrapper() {

    }

    public QuoteResponseWithSelectedQuotesWrapper(QuoteResponse quoteResponse, List<Quote> bookedQuotes) {
        this.quoteResponse = quoteResponse;
        this.bookedQuotes = bookedQuotes;
    }

    public QuoteResponse getQuoteResponse() {
        return quoteResponse;
    }

    public void setQuoteResponse(QuoteResponse quoteResponse) {
        this.quoteResponse = quoteResponse;
    }

    public List<Quote> getBookedQuotes() {
        return bookedQuotes;
    }

    public void setBookedQuotes(List<Quote> bookedQuotes) {
        this.bookedQuotes = bookedQuotes;
    }

    private QuoteResponse quoteResponse;
    /**
     * Starts as an empty list, so a wrapper made without arguments contributes no booked quotes.
     * The two-argument constructor stores whatever list it is given, in place of this one.
     */
    private List<Quote> bookedQuotes = new ArrayList<Quote>();
}
