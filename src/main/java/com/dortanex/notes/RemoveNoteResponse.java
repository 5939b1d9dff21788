/*
 * Serializable result of removeNote holding a note URI; the getter's @NotNull marks a null value
 * invalid.
 */
package com.dortanex.notes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class RemoveNoteResponse implements Serializable {
    public RemoveNoteResponse() {}

    public RemoveNoteResponse(String noteUri) {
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
