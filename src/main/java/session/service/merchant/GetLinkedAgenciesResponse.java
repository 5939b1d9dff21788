/*
 * Wraps the travel agencies getLinkedAgencies found for a company, handing back the same list it
 * was given.
 */
package session.service.merchant;

import entity.TravelAgency;

import java.util.List;

public class GetLinkedAgenciesResponse {
    List<TravelAgency> travelAgencies;

    public GetLinkedAgenciesResponse(List<TravelAgency> travelAgencies) {
        this.travelAgencies = travelAgencies;
    }

    public List<TravelAgency> getTravelAgencies() {
        return travelAgencies;
    }
}
