/*
 * Serializable list of notes for a subject, stamped with the time it was built.
 */
package com.dortanex.notes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class GetNotesForSubjectResponse implements Serializable {
    public GetNotesForSubjectResponse() {
        this.asAt = Calendar.getInstance();
    }

    /**
     * Calls this() first to set asAt, then copies the collection into the list, which field
     * initialisation has already created; a null collection throws NullPointerException.
     */
    public GetNotesForSubjectResponse(Collection<Note> notes) {
        this();

        this.notes.addAll(notes);
    }

    private List<Note> notes = new ArrayList<Note>();

    /**
     * Returns the live list, with no copy, so callers can add to it.
     */
    public List<Note> getNotes() {
        return notes;
    }

    private Calendar asAt;

    public Calendar getAsAt() {
        return asAt;
    }

    public void setAsAt(Calendar asAt) {
        this.asAt = asAt;
    }
}
