/*
 * Serializable request naming the subject whose notes are counted, with an optional context
 * filter.
 */
package com.dortanex.notes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class CountNotesForSubjectRequest implements Serializable {
    public CountNotesForSubjectRequest() {}

    public CountNotesForSubjectRequest(String subjectUri) {
        setSubjectUri(subjectUri);
    }

    public CountNotesForSubjectRequest(String subjectUri, String limitContext) {
        setSubjectUri(subjectUri);
        setLimitContext(limitContext);
    }

    private String subjectUri;

    private String limitContext;

    /**
     * Bean Validation constraint on the getter: a validator run on this request reports a null
     * subject URI, while the constructors accept it without a check.
     */
    @NotNull
    public String getSubjectUri() {
        return subjectUri;
    }

    public void setSubjectUri(String subjectUri) {
        this.subjectUri = subjectUri;
    }

    public String getLimitContext() {
        return limitContext;
    }

    public void setLimitContext(String limitContext) {
        this.limitContext = limitContext;
    }
}
