/*
 * Holds the ids of matching trips. The set constructor stores the given set itself, otherwise the
 * set starts empty, and there is no setter.
 */
package session.service;

import java.util.HashSet;
import java.util.Set;

public class FindTripByOrderNumberAndEmailResponse {

    public FindTripByOrderNumberAndEmailResponse() {
    }

    public FindTripByOrderNumberAndEmailResponse(Set<Long> trips) {
        matchingTripIds = trips;
    }

    public Set<Long> getMatchingTripIds() {
        return matchingTripIds;
    }

    private Set<Long> matchingTripIds = new HashSet<>();

}
