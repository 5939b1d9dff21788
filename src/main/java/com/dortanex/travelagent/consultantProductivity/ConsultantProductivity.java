/*
 * Local EJB contract: one productivity entry per agent of the requested agency, implemented by
 * ConsultantProductivityImpl.
 */
package com.dortanex.travelagent.consultantProductivity;

import java.util.List;

import javax.ejb.Local;

import session.service.UnknownAgencyException;

@Local
public interface ConsultantProductivity
{
    List<ConsultantProductivityResponse> retrieveConsultantProductivityStatistics(ConsultantProductivityRequest consultantProductivityRequest) throws UnknownAgencyException;
}
