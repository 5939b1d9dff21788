/*
 * Holds the input for the multi-traveller flight search: a date window, the companies to filter by
 * and a traveller threshold. The implementation reads each getter, and when the threshold is null
 * it writes 1 back into this object. The @NotNull annotations sit on the getters, so bean
 * validation checks the property values.
 */
package com.dortanex.services.flights.statistics;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.validation.constraints.NotNull;

public class FindFlightsWithMultipleTravellersRequest {

    private Calendar startDate;

    private Calendar endDate;

    public FindFlightsWithMultipleTravellersRequest() {
    }

    /**
     * Field initializers run before this body, so the given list replaces the default empty
     * companyUriList; passing null leaves it null.
     */
    public FindFlightsWithMultipleTravellersRequest(Calendar startDate, Calendar endDate, List<URI> companyUriList, Integer minNumberOfTravellers) {
        super();
        this.startDate = startDate;
        this.endDate = endDate;
        this.companyUriList = companyUriList;
        this.minNumberOfTravellers = minNumberOfTravellers;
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
    public List<URI> getCompanyUriList() {
        return companyUriList;
    }

    public void setCompanyUriList(List<URI> companyUriList) {
        this.companyUriList = companyUriList;
    }

    @NotNull
    public Integer getMinNumberOfTravellers() {
        return minNumberOfTravellers;
    }

    public void setMinNumberOfTravellers(Integer minNumberOfTravellers) {
        this.minNumberOfTravellers = minNumberOfTravellers;
    }

    /**
     * Starts as an empty list, so a request built with the no-arg constructor has a non-null
     * company list.
     */
    private List<URI> companyUriList = new ArrayList<URI>();

    private Integer minNumberOfTravellers;

}
