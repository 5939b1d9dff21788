/*
 * Wraps a list of ConsultantProductivityResponse entries, each pairing an agent with its trip
 * counters.
 */
package com.dortanex.travelagent.agentTrips;

import com.dortanex.travelagent.consultantProductivity.ConsultantProductivityResponse;

import java.util.ArrayList;
import java.util.List;

public class FindAllTripsThatBelongToAllAgentsResponse
{
    /**
     * Starts empty, so callers can add entries through the list that the getter returns.
     */
    private List<ConsultantProductivityResponse> agentsTripsDetailsList = new ArrayList<ConsultantProductivityResponse>();

    public List<ConsultantProductivityResponse> getAgentsTripsDetailsList()
    {
        return agentsTripsDetailsList;
    }

    public void setAgentsTripsDetailsList(List<ConsultantProductivityResponse> agentsTripsDetailsList)
    {
        this.agentsTripsDetailsList = agentsTripsDetailsList;
    }
}
