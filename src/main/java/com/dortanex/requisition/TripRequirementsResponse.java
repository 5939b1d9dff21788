/*
 * A mutable result bean that TripRequirementsImpl.retrieveTripRequirements fills with the
 * requirements entity, its corporate travel request, the quote response URI, the selected quote
 * URIs and the linked trip id.
 */
package com.dortanex.requisition;

import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

import java.util.ArrayList;
import java.util.List;

public class TripRequirementsResponse 
{
    private entity.tripRequirements.TripRequirements tripRequirements;
    private CorporateTravelRequest corporateTravelRequest;
    /**
     * Starts as an empty list so callers can append through getSelectedQuotes without a null
     * check.
     */
    private List<String> selectedQuotes = new ArrayList<String>();
    private String quoteResponseUri = null;
    /**
     * Stays null when no mapping links the requirements to a trip.
     */
    private Long tripId;

    public entity.tripRequirements.TripRequirements getTripRequirements()
    {
        return tripRequirements;
    }

    public void setTripRequirements(entity.tripRequirements.TripRequirements tripRequirements)
    {
        this.tripRequirements = tripRequirements;
    }

    public CorporateTravelRequest getCorporateTravelRequest()
    {
        return corporateTravelRequest;
    }

    public void setCorporateTravelRequest(CorporateTravelRequest corporateTravelRequest)
    {
        this.corporateTravelRequest = corporateTravelRequest;
    }

    /**
     * Returns the live list, so additions made through it change this response directly.
     */
    public List<String> getSelectedQuotes()
    {
        return selectedQuotes;
    }

    public void setSelectedQuotes(List<String> selectedQuotes)
    {
        // Replaces the list object itself. A null here makes later appends through
        // getSelectedQuotes fail.
        this.selectedQuotes = selectedQuotes;
    }

    public String getQuoteResponseUri()
    {
        return quoteResponseUri;
    }

    public void setQuoteResponseUri(String quoteResponseUri)
    {
        this.quoteResponseUri = quoteResponseUri;
    }

    public Long getTripId()
    {
        return tripId;
    }

    public void setTripId(Long tripId)
    {
        this.tripId = tripId;
    }
}
