/*
 * Carries the agency id and the AgentStatus filter for an agents-by-agency lookup;
 * ConsultantProductivityImpl builds one with AgentStatus.FALSE for
 * retrieveMinimalAgentsDetailsForAnAgency.
 */
package com.dortanex.travelagent;

public class FindAgentsByAgencyRequest
{
    private Long travelAgencyId;
    private AgentStatus agentStatus;

    /**
     * Leaves both fields null until the setters are called.
     */
    public FindAgentsByAgencyRequest()
    {

    }
    public FindAgentsByAgencyRequest(Long travelAgencyId, AgentStatus agentStatus)
    {
        setTravelAgencyId(travelAgencyId);
        setAgentStatus(agentStatus);
    }

    public Long getTravelAgencyId()
    {
        return travelAgencyId;
    }

    public void setTravelAgencyId(Long travelAgencyId)
    {
        this.travelAgencyId = travelAgencyId;
    }

    public AgentStatus getAgentStatus()
    {
        return agentStatus;
    }

    public void setAgentStatus(AgentStatus agentStatus)
    {
        this.agentStatus = agentStatus;
    }
}
