/*
 * Serializable request for one note by URI; @NotNull on the getter lets a Bean Validation run
 * reject a missing URI.
 */
package com.dortanex.notes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class GetNoteRequest implements Serializable {
    public GetNoteRequest() {}

    public GetNoteRequest(String noteUri) {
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
