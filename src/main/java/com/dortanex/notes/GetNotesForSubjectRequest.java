/*
 * Serializable query for the notes on one subject, with optional filters on publication time,
 * result count, intent and context.
 */
package com.dortanex.notes;

import java.io.Serializable;
import java.util.Calendar;

import javax.validation.constraints.NotNull;

public class GetNotesForSubjectRequest implements Serializable{
    public GetNotesForSubjectRequest() {}

    public GetNotesForSubjectRequest(String subjectUri) {
        setSubjectUri(subjectUri);
    }

    /**
     * Sets the subject and two filters; intent and context stay null unless their setters are
     * called.
     */
    public GetNotesForSubjectRequest(String subjectUri, Calendar publishedAfter, Integer limitCount) {
        setSubjectUri(subjectUri);
        setPublishedAfter(publishedAfter);
        setLimitCount(limitCount);
    }

    private String subjectUri;
    private Calendar publishedAfter;
    /**
     * Boxed, so it can be left null, unlike a primitive int.
     */
    private Integer limitCount;

    private NoteIntent limitIntent;

    private String limitContext;

    /**
     * Only the subject URI carries a constraint; every filter may be null.
     */
    @NotNull
    public String getSubjectUri() {
        return subjectUri;
    }

    public void setSubjectUri(String subjectUri) {
        this.subjectUri = subjectUri;
    }

    public Calendar getPublishedAfter() {
        return publishedAfter;
    }

    public void setPublishedAfter(Calendar publishedAfter) {
        this.publishedAfter = publishedAfter;
    }

    public Integer getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }

    public NoteIntent getLimitIntent() {
        return limitIntent;
    }

    public void setLimitIntent(NoteIntent limitIntent) {
        this.limitIntent = limitIntent;
    }

    public String getLimitContext() {
        return limitContext;
    }

    public void setLimitContext(String limitContext) {
        this.limitContext = limitContext;
    }
}
