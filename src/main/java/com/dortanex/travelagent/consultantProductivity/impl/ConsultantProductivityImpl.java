package com.dortanex.travelagent.consultantProductivity.impl;

import com.dortanex.travelagent.AgentStatus;
import com.dortanex.travelagent.FindAgentsByAgencyRequest;
import com.dortanex.travelagent.consultantProductivity.ConsultantProductivity;
import com.dortanex.travelagent.consultantProductivity.ConsultantProductivityRequest;
import com.dortanex.travelagent.consultantProductivity.ConsultantProductivityResponse;

import dataTransferObject.person.AgentDTO;

import entity.Trip;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.ContactServiceLocal;
import session.service.TravelAgentServiceLocal;
import session.service.UnknownAgencyException;

@Stateless
@Local(ConsultantProductivity.class)
public class ConsultantProductivityImpl implements ConsultantProductivity {
    @PersistenceContext
    EntityManager entityManager;

    @Inject
    TravelAgentServiceLocal travelAgentServiceLocal;
    @Inject
    ContactServiceLocal contactServiceLocal;

    /*
     * Retrieve agents statistics such as the total number of trips that have been assigned to him, the total number of
     * trips assigned for today and the total number of trips that have been completed today
     */
    @Override
    public List<ConsultantProductivityResponse> retrieveConsultantProductivityStatistics(ConsultantProductivityRequest consultantProductivityRequest) throws UnknownAgencyException {
        //Initialize the consultant productivity response
        List<ConsultantProductivityResponse> consultantProductivityResponses = new ArrayList<ConsultantProductivityResponse>();

        //Get all the travel agents assigned to an travel agency, if any
        List<AgentDTO> travelAgents = travelAgentServiceLocal.retrieveMinimalAgentsDetailsForAnAgency(new FindAgentsByAgencyRequest(consultantProductivityRequest.getAgencyId(), AgentStatus.FALSE));
        // The named query is created once and reused per agent. Parameter 1 is the agent id and
        // parameter 2 is the current time.
        Query query = entityManager.createNamedQuery("Trip.findAllFutureTripsForAnAgent");

        //Loop over all the agents
        for (AgentDTO travelAgent : travelAgents) {
            //Create the response we'll send for this given agent
            ConsultantProductivityResponse response = new ConsultantProductivityResponse(travelAgent);

            //Find the trips of this particular agent
            query.setParameter(1, new Long(travelAgent.getAgentId()));
            // The cutoff is taken again for each agent, so later agents are queried with a
            // slightly later instant.
            query.setParameter(2, new Timestamp(new Date().getTime()));
            List<Trip> tripsAssignedToConsultant = query.getResultList();

            //Create the counters to keep track of the total number of counts of the specified records
            int tripsAssignedTodayCounter = 0;
            int tripsCompletedTodayCounter = 0;
            // The three counters are independent, so one trip can raise all three. The total is
            // not the sum of the other two.
            int totalTripsAssignedCounter = 0;

            //Loop over all the trips that belong to this agent
            for (Trip trip : tripsAssignedToConsultant) {
                // Trips assigned today are the ones whose assigned date matches today's date
                if (trip.getLastAssignedDate() != null && checkIfSpecifiedDateFallWithinTodaysDate(trip.getLastAssignedDate())) {
                    tripsAssignedTodayCounter++;
                }

                // Trips completed today are the ones whose completed date matches today's date
                if (trip.getLastCompletedDate() != null && checkIfSpecifiedDateFallWithinTodaysDate(trip.getLastCompletedDate())) {
                    tripsCompletedTodayCounter++;
                }

                //The total number of trips assigned to the agent, excluding trips with status id 9
                if(trip.getTripStatus() != null && trip.getTripStatus().getStatusId() != 9L)
                {
                    // A trip with no status is left out of the total, as is one whose status id is
                    // 9.
                    totalTripsAssignedCounter++;
                }
            }

            // Set the trips assigned today
            response.setTripsAssignedToday(tripsAssignedTodayCounter);

            // Set the trips completed today
            response.setTripsCompletedToday(tripsCompletedTodayCounter);

            // Set the total trips assigned
            response.setTotalTrips(totalTripsAssignedCounter);

            // Agents appear in the order the agent service returned them. An agency with no agents
            // gives an empty list.
            consultantProductivityResponses.add(response);
        }

        // Return the response
        return consultantProductivityResponses;
    }

    /*
     * Method to check whether the specified date falls within today. The date is regarded as
     * today if it is < 23:59:59 && > 0:0:0 of the current day
     */
    private boolean checkIfSpecifiedDateFallWithinTodaysDate(Timestamp specifiedDate) {
        // Both bounds are exclusive and rebuilt on every call. A timestamp exactly on either bound
        // counts as not today.
        return specifiedDate.compareTo(new Timestamp(setTimeOfDay(23, 59, 59).getTime())) < 0 && specifiedDate.compareTo(new Timestamp(setTimeOfDay(0, 0, 0).getTime())) > 0;
    }

    /*
     * Set the time fields on a date
     */
    private Date setTimeOfDay(int hour, int minute, int second) {
        // The calendar starts from the current instant in the default time zone, so "today"
        // follows the server's zone.
        Calendar c = new GregorianCalendar();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // MILLISECOND is set to zero, so the bounds are exactly 00:00:00.000 and 23:59:59.000
        // whatever the current instant.
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    Logger logger = Logger.getLogger(ConsultantProductivityImpl.class.getName());
}
