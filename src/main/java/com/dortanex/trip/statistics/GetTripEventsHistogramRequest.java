/*
 * Serializable input for a trip-event histogram: a date range, company URIs and the bucket size.
 */
package com.dortanex.trip.statistics;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.validation.constraints.NotNull;

public class GetTripEventsHistogramRequest implements Serializable {
    public GetTripEventsHistogramRequest() {
    }

    public GetTripEventsHistogramRequest(final Calendar startDate, final Calendar endDate, final Collection<? extends URI> companies, final TimeIntervalType timeIntervalType) {
        setStartDate(startDate);
        setEndDate(endDate);
        if (companies != null) {
            this.companies.addAll(companies);
        }
        setTimeIntervalType(timeIntervalType);
    }

    public List<URI> getCompanies() {
        return companies;
    }


    /**
     * Unlike the constructor, this stores the caller's list itself, so later changes to that list
     * show up here.
     */
    public void setCompanies(List<URI> companies) {
        this.companies = companies;
    }

    @NotNull
    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    @NotNull
    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    @NotNull
    public TimeIntervalType getTimeIntervalType() {
        return timeIntervalType;
    }

    public void setTimeIntervalType(TimeIntervalType timeIntervalType) {
        this.timeIntervalType = timeIntervalType;
    }

    private List<URI> companies = new ArrayList<>();
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Defaults to day buckets for requests built through the no-argument constructor.
     */
    private TimeIntervalType timeIntervalType = TimeIntervalType.day;
}
