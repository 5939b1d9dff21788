/*
 * Pairs a Person with a TravelAgent in one result object. Both are set together by the
 * two-argument constructor or separately through the setters, and both stay null after the
 * no-argument constructor.
 */
package session.service;

import entity.Person;
import entity.TravelAgent;

public class DetermineCurrentlyAssignedAgentForTripResponse {

    public DetermineCurrentlyAssignedAgentForTripResponse() {
    }

    public DetermineCurrentlyAssignedAgentForTripResponse(Person personInfo, TravelAgent travelAgent) {

        this.personInfo = personInfo;
        this.travelAgent = travelAgent;
    }

    public Person getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(Person personInfo) {
        this.personInfo = personInfo;
    }

    public TravelAgent getTravelAgent() {
        return travelAgent;
    }

    public void setTravelAgent(TravelAgent travelAgent) {
        this.travelAgent = travelAgent;
    }

    private Person personInfo;
    private TravelAgent travelAgent;
}
