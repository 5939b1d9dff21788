/*
 * Serializable result of a note count: a total, two flags, and the time the count was taken.
 */
package com.dortanex.notes;

import java.io.Serializable;
import java.util.Calendar;

import javax.validation.constraints.NotNull;

public class CountNotesForSubjectResponse implements Serializable {
    private Calendar asAt;

    private int total;

    private boolean recentAdditions;

    private boolean containsAlerts;

    /**
     * asAt has no default, so it stays null until setAsAt is called, and while null it fails this
     * constraint.
     */
    @NotNull
    public Calendar getAsAt() {
        return asAt;
    }

    public void setAsAt(Calendar asAt) {
        this.asAt = asAt;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isRecentAdditions() {
        return recentAdditions;
    }

    public void setRecentAdditions(boolean recentAdditions) {
        this.recentAdditions = recentAdditions;
    }

    public boolean isContainsAlerts() {
        return containsAlerts;
    }

    public void setContainsAlerts(boolean containsAlerts) {
        this.containsAlerts = containsAlerts;
    }

    /**
     * asAt is left out; for instance, a total of 3 with only the alert flag set gives "Total: 3,
     * recentAdditions=false, containsAlerts=true".
     */
    public String toString() {
        return "Total: " + total + ", recentAdditions=" + recentAdditions + ", containsAlerts=" + containsAlerts;
    }
}
