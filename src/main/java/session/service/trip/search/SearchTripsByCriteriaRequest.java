/*
 * Carries a trip search: a member id and the root of a criterion tree that SearchingUtility turns
 * into a where clause.
 */
package session.service.trip.search;

public class SearchTripsByCriteriaRequest {

    /**
     * Package-private, unlike searchCriteria, so same-package code can read it directly.
     */
    Long memberId;

    private SearchCriterion searchCriteria;

    public SearchTripsByCriteriaRequest() {
    }

    public SearchTripsByCriteriaRequest(Long memberId, SearchCriterion searchCriterion) {
        this.memberId = memberId;
        this.searchCriteria = searchCriterion;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public SearchCriterion getSearchCriteria() {
        return searchCriteria;
    }

    public void setSearchCriteria(SearchCriterion searchCriteria) {
        this.searchCriteria = searchCriteria;
    }
}
