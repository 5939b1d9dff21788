/*
 * Three reconciliation match outcomes, each with a readable label for display.
 */
package session.statement.utilities;

public enum ReconciliationMatchedStatus {

    FULLY_MATCHED("Fully Matched"),
    PARTIALLY_MATCHED("Partially Matched"),
    NOT_MATCHED("Not Matched");
    /**
     * value() returns this label, so PARTIALLY_MATCHED gives "Partially Matched".
     */
    private final String value;

    ReconciliationMatchedStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }
}
