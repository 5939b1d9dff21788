/*
 * Turns a search-criterion tree into SQL by walking it recursively and writing into one shared
 * CriterionQuery: each comparison appends a condition to the where clause and registers its
 * field's joins, and each group wraps its children in parentheses joined by and or or. Every step
 * mutates and returns the same object, so the text grows left to right in tree order.
 */
package session.service.trip.search;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class SearchingUtility {

    /**
     * Returns null for a null criterion, and the query unchanged for a subclass it does not
     * handle.
     */
    public static CriterionQuery buildQueryFromSearchCriteria(SearchCriterion searchCriterion,
                                                              CriterionQuery criterionQuery) {

        if (searchCriterion == null) {
            return null;
        }

        if (searchCriterion instanceof SearchCriterionDetail) {
            criterionQuery = handleSearchCriterionDetail(searchCriterion, criterionQuery);
        } else if (searchCriterion instanceof AllOfSearch) {
            criterionQuery = handleAllOfSearch(searchCriterion, criterionQuery);
        } else if (searchCriterion instanceof AnyOfSearch) {
            criterionQuery = handleAnyOfSearch(searchCriterion, criterionQuery);
        }
        return criterionQuery;
    }

    // Doubles single quotes so the search text cannot end the SQL string literal
    private static String escapeSqlLiteral(String text) {
        return text == null ? null : text.replace("'", "''");
    }

    // Quoted values are escaped; unquoted values must parse as a number of the column type
    private static String toSqlValue(SearchCriterionDetail searchCriterionDetail, boolean quoteRequired) {
        // For a Long column " 42 " becomes 42 and "4x" throws NumberFormatException; other
        // unquoted columns go through BigDecimal, so "12.50" stays 12.50.
        String text = searchCriterionDetail.getSearchText();
        if (quoteRequired) {
            return escapeSqlLiteral(text).toLowerCase();
        }
        if (searchCriterionDetail.getSearchField().getColumnType().isAssignableFrom(Long.class)) {
            return Long.valueOf(text.trim()).toString();
        }
        return new BigDecimal(text.trim()).toPlainString();
    }

    private static CriterionQuery handleSearchCriterionDetail(SearchCriterion searchCriterion, CriterionQuery criterionQuery) {
        SearchCriterionDetail searchCriterionDetail = (SearchCriterionDetail) searchCriterion;

        boolean quoteRequired = false;
        if (searchCriterionDetail.getSearchField().getColumnType().isAssignableFrom(String.class) ||
                searchCriterionDetail.getSearchField().getColumnType().isAssignableFrom(Timestamp.class)) {
            quoteRequired = true;
        }

        // Only String columns get LOWER around the column; Timestamp text is still quoted and
        // lowercased, but its column is compared as is.
        boolean isString = searchCriterionDetail.getSearchField().getColumnType().isAssignableFrom(String.class);

        // Both sides are uppercased and stripped of whitespace, so "ba 123" with EQUALS matches
        // BA123; the Java "\\s" reaches SQL as the regex \s. LIKE puts % inside the literal before
        // stripping, giving a prefix match, and for null checks the value part is just a closing
        // parenthesis.
        if (searchCriterionDetail != null && searchCriterionDetail.getSearchField() != null
                && searchCriterionDetail.getSearchField().getColumnName() != null && searchCriterionDetail.getSearchField().getColumnName().equals("flightsector.flight_number")) {
                criterionQuery.setWhereClause(criterionQuery.getWhereClause() +
                                (isString ? " ((regexp_replace(upper(flightsector.flight_number),'\\s','')" : "") + (isString ? ")" : "" ) + " " +
                                searchCriterionDetail.getSearchOperator().getSqlOperator() + " " +
                                (searchCriterionDetail.getSearchOperator().equals(SearchOperator.IS_NULL)
                                        || searchCriterionDetail.getSearchOperator().equals(SearchOperator.IS_NOT_NULL) ?
                                        ") " :
                                " regexp_replace(upper('" + escapeSqlLiteral(searchCriterionDetail.getSearchText()) +
                                (searchCriterionDetail.getSearchOperator().equals(SearchOperator.LIKE) ? "%" : "") + "'),'\\s','')) "));
        } else {
            // Nothing is inserted before the column, so the where clause must already end in a
            // space or an opening parenthesis. TRAVELLER_LAST_NAME, LIKE, "O'Brien" appends
            // LOWER(traveller_contact.sname) LIKE 'o''brien%'; TRIP_STATUS, EQUALS, "3" appends
            // trip.status = 3; TRIP_END_DATE with IS_NULL appends trip.end_date is null.
            criterionQuery.setWhereClause(criterionQuery.getWhereClause() +
                    (isString ? "LOWER(" : "") + searchCriterionDetail.getSearchField().getColumnName() + (isString ? ")" : "") + " " +
                    searchCriterionDetail.getSearchOperator().getSqlOperator() + " " +
                    (searchCriterionDetail.getSearchOperator().equals(SearchOperator.IS_NULL)
                            || searchCriterionDetail.getSearchOperator().equals(SearchOperator.IS_NOT_NULL) ?
                            "" : ((quoteRequired ? "'" : "") + toSqlValue(searchCriterionDetail, quoteRequired) +
                            (searchCriterionDetail.getSearchOperator().equals(SearchOperator.LIKE) ? "%" : "") + (quoteRequired ? "'" : ""))));
        }

        // Joins are added after the condition; addToFromClause skips any already present, so
        // criteria sharing the flightfare join add it once.
        if (searchCriterionDetail.getSearchField().getJoinQuery() != null) {
            for (String join : searchCriterionDetail.getSearchField().getJoinQuery()) {
                criterionQuery.addToFromClause(join);
            }
        }
        return criterionQuery;
    }

    private static CriterionQuery handleAllOfSearch(SearchCriterion searchCriterion, CriterionQuery criterionQuery){
        AllOfSearch allOfSearch = (AllOfSearch) searchCriterion;
        // Children are written as ( c1 and c2 and c3 ); an empty child list gives " ()".
        criterionQuery.setWhereClause(criterionQuery.getWhereClause() + " (");
        int size = 0;

        for(SearchCriterion subCriterion : allOfSearch.getSearchCriteria()) {
            size++;
            criterionQuery = buildQueryFromSearchCriteria(subCriterion, criterionQuery);

            // size counts children seen so far, so the separator goes only between children, never
            // after the last.
            if (size < allOfSearch.getSearchCriteria().size()) {
                criterionQuery.setWhereClause(criterionQuery.getWhereClause() + " and ");
            }
        }

        criterionQuery.setWhereClause(criterionQuery.getWhereClause() + ")");
        return criterionQuery;
    }

    private static CriterionQuery handleAnyOfSearch(SearchCriterion searchCriterion, CriterionQuery criterionQuery){
        AnyOfSearch anyOfSearch = (AnyOfSearch) searchCriterion;
        // Same layout as handleAllOfSearch with or between children; each group's parentheses keep
        // its precedence when the two are nested.
        criterionQuery.setWhereClause(criterionQuery.getWhereClause() + " (");

        int size = 0;
        for(SearchCriterion subCriterion : anyOfSearch.getSearchCriteria()) {
            size++;
            criterionQuery = buildQueryFromSearchCriteria(subCriterion, criterionQuery);

            if (size < anyOfSearch.getSearchCriteria().size()) {
                criterionQuery.setWhereClause(criterionQuery.getWhereClause() + " or ");
            }
        }

        criterionQuery.setWhereClause(criterionQuery.getWhereClause() + ")");
        return criterionQuery;

    }
}
