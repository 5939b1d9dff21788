/*
 * Serializable wrapper for the note a lookup returns; its @NotNull getter marks a null note as
 * invalid.
 */
package com.dortanex.notes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class GetNoteResponse implements Serializable {
    public GetNoteResponse() {}

    public GetNoteResponse(Note note) {
        setNote(note);
    }

    private Note note;

    @NotNull
    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }
}
