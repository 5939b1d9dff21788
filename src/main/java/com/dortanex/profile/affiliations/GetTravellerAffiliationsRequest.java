package com.dortanex.profile.affiliations;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This represents a request to a travelAffiliationsManager to return the loyalty programs with which a specified traveller is affiliated.
 * Also takes a set of company associations from which to merge loyalty program affiliations with those associated against the traveller profile.
 *
 */
public class GetTravellerAffiliationsRequest {

    private String travellerURI;
    /**
     * Defaults to empty so the manager's loop simply runs zero times; must not be set to null,
     * because the manager iterates it directly.
     */
    private Collection<String> companyURIs = new ArrayList<String>();

    public String getTravellerURI() {
        return travellerURI;
    }

    public void setTravellerURI(String travellerURI) {
        this.travellerURI = travellerURI;
    }

    public Collection<String> getCompanyURIs() {
        return companyURIs;
    }

    public void setCompanyURIs(Collection<String> companyURIs) {
        this.companyURIs = companyURIs;
    }

}
