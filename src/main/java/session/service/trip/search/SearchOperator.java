/*
 * Maps each comparison to its SQL operator text; SearchingUtility writes no value after IS_NULL or
 * IS_NOT_NULL and appends % after LIKE text.
 */
package session.service.trip.search;

public enum SearchOperator {

    EQUALS("="),
    NOT_EQUALS("<>"),
    LIKE("LIKE"),
    GREATER_THAN_OR_EQUAL(">="),
    LESS_THAN_OR_EQUAL("<="),
    IS_NULL("is null"),
    IS_NOT_NULL("is not null");

    private String sqlOperator;

    SearchOperator(String sqlOperator) {
        this.sqlOperator = sqlOperator;
    }

    public String getSqlOperator() {
        return sqlOperator;
    }
}
