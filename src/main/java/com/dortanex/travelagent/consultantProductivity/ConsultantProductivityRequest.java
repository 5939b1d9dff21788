/*
 * Holds the id of the agency whose agents' productivity statistics are requested.
 */
package com.dortanex.travelagent.consultantProductivity;

public class ConsultantProductivityRequest
{
    private Long agencyId;

    /**
     * The only constructor, so the id must be supplied up front.
     */
    public ConsultantProductivityRequest(Long agencyId)
    {
        setAgencyId(agencyId);
    }

    public Long getAgencyId()
    {
        return agencyId;
    }

    public void setAgencyId(Long agencyId)
    {
        this.agencyId = agencyId;
    }
}
