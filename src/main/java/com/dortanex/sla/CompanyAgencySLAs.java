/*
 * Local EJB contract for SLA queries: whether a company's agency is governed by an SLA, and when a
 * trip's fulfillment falls due.
 */
package com.dortanex.sla;

import javax.ejb.Local;

@Local
public interface CompanyAgencySLAs {

    public HasSLAResponse hasSLA(HasSLARequest request) throws UnknownCompanyException;

    public GetRequiredFulfillmentDateTimeResponse getRequiredFulfillmentDateTime(GetRequiredFulfillmentDateTimeRequest request) throws NoApplicableSLAException, InsufficientInformationException;
}
