/*
 * Input for averaging order counts over a time range, per chosen unit, for a list of companies
 * identified by URI.
 */
package com.dortanex.trip.statistics;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.validation.constraints.NotNull;

public class CalculateAverageNumberOfOrdersRequest {
    private Calendar startDateTime;
    private Calendar endDateTime;
    private AveragingUnit averagingUnit;
    /**
     * Starts as an empty list, so a request built with the no-argument constructor has no null
     * companies; the full constructor and the setter replace it with the caller's list, which may
     * be null.
     */
    private List<URI> companies = new ArrayList<URI>();

    public CalculateAverageNumberOfOrdersRequest() {
    }

    public CalculateAverageNumberOfOrdersRequest(Calendar startDateTime, Calendar endDateTime, AveragingUnit averagingUnit, List<URI> companies) {
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.averagingUnit = averagingUnit;
        this.companies = companies;
    }

    public Calendar getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(Calendar startDateTime) {
        this.startDateTime = startDateTime;
    }

    @NotNull
    public Calendar getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(Calendar endDateTime) {
        this.endDateTime = endDateTime;
    }

    public AveragingUnit getAveragingUnit() {
        return averagingUnit;
    }

    public void setAveragingUnit(AveragingUnit averagingUnit) {
        this.averagingUnit = averagingUnit;
    }

    public List<URI> getCompanies() {
        return companies;
    }

    public void setCompanies(List<URI> companies) {
        this.companies = companies;
    }
}
