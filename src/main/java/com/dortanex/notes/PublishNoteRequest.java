/*
 * Serializable input for publishing a note: the fields a caller supplies, without a note URI or
 * publication times.
 */
package com.dortanex.notes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class PublishNoteRequest implements Serializable {
    public PublishNoteRequest() {}

    /**
     * Leaves contextUri null; set it through setContextUri when needed.
     */
    public PublishNoteRequest(String subjectUri, String content, NoteIntent intent, String publisher) {
        setSubjectUri(subjectUri);
        setContent(content);
        setIntent(intent);
        setPublisher(publisher);
    }

    private String subjectUri;

    private String content;

    private NoteIntent intent;

    private String publisher;

    private String contextUri;

    /**
     * Same constraints as Note: subject and publisher must be non-null, and content must hold 1 to
     * 16384 characters.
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
     * Intent carries no constraint and may be left null.
     */
    public NoteIntent getIntent() {
        return intent;
    }

    public void setIntent(NoteIntent intent) {
        this.intent = intent;
    }

    public String getContextUri() {
        return contextUri;
    }

    public void setContextUri(String contextUri) {
        this.contextUri = contextUri;
    }
}
