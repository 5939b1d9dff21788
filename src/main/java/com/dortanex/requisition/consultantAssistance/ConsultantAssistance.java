/*
 * Declares the local EJB contract for consultant assistance on trips: raising a request, assigning
 * or removing a consultant, closing it, and listing a trip's requests. It also manages each
 * company's opt-in preference and notification email address. Trip operations take and return
 * request/response objects. Missing trips, requesters, requests, consultants, organisations or
 * companies are reported through checked exceptions. Assign, unassign and close look a request up
 * by its ID, so a request must have been raised first.
 */
package com.dortanex.requisition.consultantAssistance;

import com.dortanex.administration.company.UnKnownCompanyException;

import javax.ejb.Local;

@Local
public interface ConsultantAssistance {
    public RequestConsultantAssistanceResponse requestConsultantAssistance(RequestConsultantAssistanceRequest requestConsultantAssistanceRequest) throws
            UnknownTrip, UnknownRequester, NoAgencyToAssist, MultipleOpenRequestNotAllowed;

    public CloseRequestForConsultantAssistanceResponse closeRequestForConsultantAssistance(CloseRequestForConsultantAssistanceRequest closeRequestForConsultantAssistanceRequest) throws
            UnknownRequestForConsultantAssistance;

    public AssignConsultantToRequestForConsultantAssistanceResponse assignConsultantToRequestForConsultantAssistance(AssignConsultantToRequestForConsultantAssistanceRequest
                                                                                                                             assignConsultantToRequestForConsultantAssistanceRequest) throws
            UnknownRequestForConsultantAssistance, UnknownConsultant;

    public UnAssignConsultantToRequestForConsultantAssistanceResponse unAssignConsultantToRequestForConsultantAssistance(UnAssignConsultantToRequestForConsultantAssistanceRequest
                                                                                                                                 unAssignConsultantToRequestForConsultantAssistanceRequest) throws
            UnknownRequestForConsultantAssistance;

    /**
     * Takes an organisation URI string rather than a company ID. It returns true when a preference
     * row exists for that company.
     */
    public boolean hasConsultantAssistance(String organisation) throws UnknownOrganisation;

    public void setConsultantAssistanceEnabled(Long companyId, Boolean enabled) throws UnKnownCompanyException;

    public void addNotificationEmailAddressForConsultantAssistance(Long companyId, String emailAddress) throws UnKnownCompanyException;

    public GetAllConsultantAssistanceRequestsForATripResponse getAllConsultantAssistanceRequestsForATrip(GetAllConsultantAssistanceRequestsForATripRequest
                                                                                                           getAllConsultantAssistanceRequestsForATripRequest) throws
            UnknownTrip;
}
