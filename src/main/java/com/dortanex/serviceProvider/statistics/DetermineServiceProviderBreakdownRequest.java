/*
 * Request bean for a provider breakdown: a date range, the companies to cover, service types and
 * an optional result limit. Bean Validation constraints sit on the getters, so start date, end
 * date and the company list must be non-null, while the limit and service types carry no
 * constraint. The lists start as empty ArrayLists, but the constructors replace them with whatever
 * is passed, including null.
 */
package com.dortanex.serviceProvider.statistics;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.validation.constraints.NotNull;

public class DetermineServiceProviderBreakdownRequest {

    public DetermineServiceProviderBreakdownRequest() {}
    
    public DetermineServiceProviderBreakdownRequest(Calendar startDate, Calendar endDate, List<URI> companyUriList, List<ServiceClassifier> serviceTypes)
    {
        this.startDate = startDate;
        this.endDate = endDate;
        this.companyUriList = companyUriList;
        this.serviceTypes = serviceTypes;
    }
    
    public DetermineServiceProviderBreakdownRequest(Calendar startDate, Calendar endDate, List<URI> companyUriList, List<ServiceClassifier> serviceTypes, Integer limitResultsTo) {
    	this.startDate = startDate;
        this.endDate = endDate;
        this.companyUriList = companyUriList;
        this.serviceTypes = serviceTypes;
        this.limitResultsTo = limitResultsTo;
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

    public Integer getLimitResultsTo() {
        return limitResultsTo;
    }

    public void setLimitResultsTo(Integer limitResultsTo) {
        this.limitResultsTo = limitResultsTo;
    }

    /**
     * With no setter, service types are set only through a constructor or by changing the returned
     * list, which is the stored list itself.
     */
    public List<ServiceClassifier> getServiceTypes() {
        return serviceTypes;
    }

    private Calendar startDate;
    private Calendar endDate;
    private List<URI> companyUriList = new ArrayList<URI>();
    private Integer limitResultsTo;
    private List<ServiceClassifier> serviceTypes = new ArrayList<ServiceClassifier>();
}
