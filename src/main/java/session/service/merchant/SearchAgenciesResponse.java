/*
 * Wraps the travel agencies searchAgenciesByName matched, handing back the same list it was given.
 */
package session.service.merchant;

import entity.TravelAgency;

import java.util.List;

public class SearchAgenciesResponse {

    List<TravelAgency> travelAgencies;

    public SearchAgenciesResponse(List<TravelAgency> travelAgencies) {
        this.travelAgencies = travelAgencies;
    }

    public List<TravelAgency> getTravelAgencies() {
        return travelAgencies;
    }
}
