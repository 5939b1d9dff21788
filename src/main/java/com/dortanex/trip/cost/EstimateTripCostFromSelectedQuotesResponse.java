/*
 * Holds the result of a trip cost estimate: whether it covers everything requested, the estimated
 * total, and the requested services that had no cost. Constructors with fewer arguments leave
 * estimatedTripCost null and requestedServiceWithNoCost an empty list.
 */
package com.dortanex.trip.cost;

import com.dortanex.transit._2008a.Service;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EstimateTripCostFromSelectedQuotesResponse {
    /**
     * Stays false under the no-argument constructor.
     */
    private boolean comprehensive;
    private BigDecimal estimatedTripCost;

    public EstimateTripCostFromSelectedQuotesResponse() {
    }

    public EstimateTripCostFromSelectedQuotesResponse(boolean comprehensive) {
        this.comprehensive = comprehensive;
    }

    public EstimateTripCostFromSelectedQuotesResponse(boolean comprehensive, BigDecimal estimatedTripCost) {
        this.comprehensive = comprehensive;
        this.estimatedTripCost = estimatedTripCost;
    }

    public EstimateTripCostFromSelectedQuotesResponse(boolean comprehensive, BigDecimal estimatedTripCost, List<Service> requestedServiceWithNoCost) {
        this.comprehensive = comprehensive;
        this.estimatedTripCost = estimatedTripCost;
        this.requestedServiceWithNoCost = requestedServiceWithNoCost;
    }
    
    
    /**
     * The empty list is created before any constructor body runs. The four-argument constructor
     * then replaces it with the caller's list, or with null if null is passed.
     */
    private List<Service> requestedServiceWithNoCost = new ArrayList<>();

    public boolean isComprehensive() {
        return comprehensive;
    }

    public void setComprehensive(boolean comprehensive) {
        this.comprehensive = comprehensive;
    }

    public BigDecimal getEstimatedTripCost() {
        return estimatedTripCost;
    }

    public void setEstimatedTripCost(BigDecimal estimatedTripCost) {
        this.estimatedTripCost = estimatedTripCost;
    }

    public List<Service> getRequestedServiceWithNoCost() {
        return requestedServiceWithNoCost;
    }

    public void setRequestedServiceWithNoCost(List<Service> requestedServiceWithNoCost) {
        this.requestedServiceWithNoCost = requestedServiceWithNoCost;
    }
    
}
