/*
 * Holds the TravelAgent entities found for an agency.
 */
package com.dortanex.travelagent;

import entity.TravelAgent;

import java.util.ArrayList;
import java.util.List;

public class FindAgentsByAgencyResponse
{
    /**
     * Starts empty, so getAgents returns a list unless setAgents is given null.
     */
    private List<TravelAgent> agents = new ArrayList<TravelAgent>();

    public List<TravelAgent> getAgents()
    {
        return agents;
    }

    public void setAgents(List<TravelAgent> agents)
    {
        this.agents = agents;
    }
}
