package session.service.trip.search;

import java.util.ArrayList;
import java.util.List;

/**
 * A search criterion that holds when all of its sub-criteria hold; SearchingUtility joins them
 * with "and".
 */
public class AllOfSearch extends SearchCriterion {

    private List<SearchCriterion> searchCriteria = new ArrayList<SearchCriterion>();

    public List<SearchCriterion> getSearchCriteria() {
        return searchCriteria;
    }

    public void setSearchCriteria(List<SearchCriterion> searchCriteria) {
        this.searchCriteria = searchCriteria;
    }
}
