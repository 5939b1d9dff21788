/*
 * Carries the quotes chosen for a trip together with their quote response, as input to
 * TripCostCalculator. The only constructor always assigns both fields, so the list initializer on
 * selectedQuotes is overwritten and a null argument stays null. Both values are stored by
 * reference.
 */
package com.dortanex.trip.cost;

import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;

import java.util.ArrayList;
import java.util.List;

public class EstimateTripCostFromSelectedQuotesRequest {
    public EstimateTripCostFromSelectedQuotesRequest(List<Quote> selectedQuotes, QuoteResponse quoteResponse) {
        this.selectedQuotes = selectedQuotes;
        this.quoteResponse = quoteResponse;
    }
    
    private List<Quote> selectedQuotes = new ArrayList<>();
    private QuoteResponse quoteResponse;

    public List<Quote> getSelectedQuotes() {
        return selectedQuotes;
    }

    public void setSelectedQuotes(List<Quote> selectedQuotes) {
        this.selectedQuotes = selectedQuotes;
    }

    public QuoteResponse getQuoteResponse() {
        return quoteResponse;
    }

    public void setQuoteResponse(QuoteResponse quoteResponse) {
        this.quoteResponse = quoteResponse;
    }
}
