package com.dortanex.travelagent.agentTrips;

/**
 * This request is used to find all trips that belong to a list of all the agents that belong to an agency that has the
 * specified agency id
 */
public class FindAllTripsThatBelongToAllAgentsRequest
{
    /**
     * This stays null until set, since no constructor takes it.
     */
    private Long travelAgencyId;

    public Long getTravelAgencyId()
    {
        return travelAgencyId;
    }

    public void setTravelAgencyId(Long travelAgencyId)
    {
        this.travelAgencyId = travelAgencyId;
    }
}
