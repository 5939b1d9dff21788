/*
 * Serializable result of publishNote holding a note URI, which its getter marks @NotNull.
 */
package com.dortanex.notes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class PublishNoteResponse implements Serializable {
    public PublishNoteResponse() {}

    public PublishNoteResponse(String noteUri) {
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
