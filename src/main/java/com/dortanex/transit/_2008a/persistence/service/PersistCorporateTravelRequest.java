/*
 * Local EJB contract for storing a corporate travel request, which may throw the checked
 * InsufficientInformationException. The web service endpoint calls it through an injected
 * reference.
 */
package com.dortanex.transit._2008a.persistence.service;

import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

import javax.ejb.Local;

@Local
public interface PersistCorporateTravelRequest {
   
    public void persistCorporateTravelRequest(CorporateTravelRequest corporateTravelRequest) throws InsufficientInformationException ;
    
}
