/*
 * One leaf comparison in a search tree: a field, an operator and the raw search text.
 * SearchingUtility reads the field's column type to decide whether the text is quoted, parsed as a
 * number, or dropped for null checks.
 */
package session.service.trip.search;

public class SearchCriterionDetail extends SearchCriterion {

    /**
     * Raw user text; escaped and lowercased for quoted columns, ignored for IS_NULL and
     * IS_NOT_NULL.
     */
    private String searchText;

    private SearchField searchField;

    private SearchOperator searchOperator;

    public SearchCriterionDetail() {
    }

    public SearchCriterionDetail(SearchField searchField, SearchOperator searchOperator, String searchText) {
        this.searchField = searchField;
        this.searchOperator = searchOperator;
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public SearchField getSearchField() {
        return searchField;
    }

    public void setSearchField(SearchField searchField) {
        this.searchField = searchField;
    }

    public SearchOperator getSearchOperator() {
        return searchOperator;
    }

    public void setSearchOperator(SearchOperator searchOperator) {
        this.searchOperator = searchOperator;
    }
}
