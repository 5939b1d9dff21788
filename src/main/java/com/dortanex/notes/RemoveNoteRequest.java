/*
 * Serializable request naming the note to remove by URI; @NotNull on the getter marks a missing
 * URI invalid.
 */
package com.dortanex.notes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class RemoveNoteRequest implements Serializable {
    public RemoveNoteRequest() {}

    public RemoveNoteRequest(String noteUri) {
        setNoteUri(noteUri);
    }

    private String noteUri;

    @NotNull
    public String getNoteUri() {
        return noteUri;
    }

    public void setNoteUri(String noteUri) {
        this.noteUri = noteUri;
    }
}
