/*
 * Holds a SQL query in three pieces that SearchingUtility fills in while walking a
 * search-criterion tree: conditions are appended to the where clause and required joins are added
 * to the from list. The join list is kept by reference, so the list passed to the constructor is
 * the one that grows.
 */
package session.service.trip.search;

import java.util.ArrayList;
import java.util.List;

public class CriterionQuery {
    private String selectClause;
    private List<String> fromClause = new ArrayList<String>();
    private String whereClause;

    public CriterionQuery(String selectClause, List<String> fromClause, String whereClause) {
        this.whereClause = whereClause;
        this.fromClause = fromClause;
        this.selectClause = selectClause;
    }

    /**
     * Compares by exact text, so two joins differing only in spacing both stay; first-addition
     * order is kept, which lets a join follow the table it keys on.
     */
    public void addToFromClause(String joinStatement) {
        for (String existingJoinStatement : fromClause) {
            if (existingJoinStatement.equals(joinStatement)) {
                // Already exists
                return;
            }
        }
        fromClause.add(joinStatement);
    }

    /**
     * An empty list yields a single space.
     */
    public String getFlattenedFromClause() {
        String output = " ";
        for(String joinStatement : fromClause) {
            output += joinStatement;
        }
        return output;
    }

    public String getWhereClause() {
        return whereClause;
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    public String getSelectClause() {
        return selectClause;
    }

    public void setSelectClause(String selectClause) {
        this.selectClause = selectClause;
    }

    public List<String> getFromClause() {
        return fromClause;
    }

    public void setFromClause(List<String> fromClause) {
        this.fromClause = fromClause;
    }
}
