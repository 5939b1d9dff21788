/*
 * Holds one agent's productivity figures, which ConsultantProductivityImpl fills after counting
 * that agent's trips.
 */
package com.dortanex.travelagent.consultantProductivity;

import dataTransferObject.person.AgentDTO;

public class ConsultantProductivityResponse
{
    private AgentDTO consultant;
    /**
     * Counts trips that have a status whose id is not 9; trips without a status are skipped.
     */
    private Integer totalTrips;
    /**
     * Counts trips last assigned strictly between 00:00:00 and 23:59:59 of the current day.
     */
    private Integer tripsAssignedToday;
    /**
     * Uses the same daily window, applied to the last completed date.
     */
    private Integer tripsCompletedToday;

    public ConsultantProductivityResponse()
    {
    }

    /**
     * Leaves all three counters null until they are set.
     */
    public ConsultantProductivityResponse(AgentDTO agentDTO)
    {
        setConsultant(agentDTO);
    }

    public AgentDTO getConsultant()
    {
        return consultant;
    }

    public void setConsultant(AgentDTO consultant)
    {
        this.consultant = consultant;
    }

    public Integer getTotalTrips()
    {
        return totalTrips;
    }

    public void setTotalTrips(Integer totalTrips)
    {
        this.totalTrips = totalTrips;
    }

    public Integer getTripsAssignedToday()
    {
        return tripsAssignedToday;
    }

    public void setTripsAssignedToday(Integer tripsAssignedToday)
    {
        this.tripsAssignedToday = tripsAssignedToday;
    }

    public Integer getTripsCompletedToday()
    {
        return tripsCompletedToday;
    }

    public void setTripsCompletedToday(Integer tripsCompletedToday)
    {
        this.tripsCompletedToday = tripsCompletedToday;
    }
}
