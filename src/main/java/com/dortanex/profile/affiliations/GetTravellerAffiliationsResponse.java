/*
 * Result of the affiliation lookup: the echoed traveller URI, the traveller's own programs, and
 * the programs inherited from the requested companies. Both lists start empty, so readers need no
 * null check unless a setter passes null. Setters keep the given collection itself rather than
 * copying it.
 */
package com.dortanex.profile.affiliations;

import entity.TravellerLoyaltyProgram;

import java.util.ArrayList;
import java.util.Collection;

public class GetTravellerAffiliationsResponse {

    private String travellerURI;
    private Collection<TravellerLoyaltyProgram> travellerAffiliations = new ArrayList<TravellerLoyaltyProgram>();
    /**
     * Grown in place by the lookup with addAll, one company at a time.
     */
    private Collection<TravellerLoyaltyProgram> inheritedAffiliations = new ArrayList<TravellerLoyaltyProgram>();

    public String getTravellerURI() {
        return travellerURI;
    }

    public void setTravellerURI(String travellerURI) {
        this.travellerURI = travellerURI;
    }

    public Collection<TravellerLoyaltyProgram> getTravellerAffiliations() {
        return travellerAffiliations;
    }

    public void setTravellerAffiliations(Collection<TravellerLoyaltyProgram> travellerAffiliations) {
        this.travellerAffiliations = travellerAffiliations;
    }

    public Collection<TravellerLoyaltyProgram> getInheritedAffiliations() {
        return inheritedAffiliations;
    }

    public void setInheritedAffiliations(Collection<TravellerLoyaltyProgram> inheritedAffiliations) {
        this.inheritedAffiliations = inheritedAffiliations;
    }
}
