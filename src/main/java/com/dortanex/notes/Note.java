/*
 * Serializable note attached to a subject URI, with content, intent, publisher, an optional
 * context URI, and first-published and last-updated times.
 */
package com.dortanex.notes;

import java.io.Serializable;
import java.util.Calendar;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class Note implements Serializable {
    private String noteUri;

    private String subjectUri;

    private String content;

    private NoteIntent intent;

    private String publisher;

    private Calendar firstPublishedAt;

    private Calendar lastUpdatedAt;

    private String contextUri;

    public String getNoteUri() {
        return noteUri;
    }

    public void setNoteUri(String noteUri) {
        this.noteUri = noteUri;
    }

    /**
     * Subject, content and publisher carry Bean Validation constraints on their getters; the other
     * fields may be null.
     */
    @NotNull
    public String getSubjectUri() {
        return subjectUri;
    }

    public void setSubjectUri(String subjectUri) {
        this.subjectUri = subjectUri;
    }

    @NotNull
    @Size(min = 1, max = 16384)
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @NotNull
    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * Holds one of the two NoteIntent values, or null, since it has no constraint.
     */
    public NoteIntent getIntent() {
        return intent;
    }

    public void setIntent(NoteIntent intent) {
        this.intent = intent;
    }

    public Calendar getFirstPublishedAt() {
        return firstPublishedAt;
    }

    public void setFirstPublishedAt(Calendar firstPublishedAt) {
        this.firstPublishedAt = firstPublishedAt;
    }

    public Calendar getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(Calendar lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public String getContextUri() {
        return contextUri;
    }

    public void setContextUri(String contextUri) {
        this.contextUri = contextUri;
    }
}
