/*
 * Response carrying the list of provider breakdowns. The list starts as an empty ArrayList, so a
 * fresh no-arg instance returns an empty list rather than null; the constructor and setter store
 * whatever list they receive.
 */
package com.dortanex.serviceProvider.statistics;

import java.util.ArrayList;
import java.util.List;

public class DetermineServiceProviderBreakdownResponse {
    public DetermineServiceProviderBreakdownResponse() {}
    
    public DetermineServiceProviderBreakdownResponse(List<ServiceProviderBreakdown> serviceProviderBreakdownList) {
        this.serviceProviderBreakdownList = serviceProviderBreakdownList;
    }

    public List<ServiceProviderBreakdown> getServiceProviderBreakdownList() {
        return serviceProviderBreakdownList;
    }

    public void setServiceProviderBreakdownList(List<ServiceProviderBreakdown> serviceProviderBreakdownList) {
        this.serviceProviderBreakdownList = serviceProviderBreakdownList;
    }

    private List<ServiceProviderBreakdown> serviceProviderBreakdownList = new ArrayList<ServiceProviderBreakdown>();
}
