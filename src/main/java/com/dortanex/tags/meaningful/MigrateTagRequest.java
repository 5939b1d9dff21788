/*
 * Names the source and target subject URIs for moving tags, and who performed the move. The values
 * arrive either through the three-argument constructor or through the setters.
 */
package com.dortanex.tags.meaningful;

/**
 * A request to migrate tags from one subject to another.
 */
public class MigrateTagRequest {

    public MigrateTagRequest()
    {
    }

    public MigrateTagRequest(String fromTagSubjectURI, String toTagSubjectURI, String performedBy)
    {
        this.fromTagSubjectURI = fromTagSubjectURI;
        this.toTagSubjectURI = toTagSubjectURI;
        this.performedBy = performedBy;
    }

    /**
     * Package-private, unlike performedBy, so classes in this package can read and write both
     * subject URIs directly without the accessors.
     */
    String fromTagSubjectURI;

    String toTagSubjectURI;

    /**
     * Private, so it can be reached only through its getter and setter.
     */
    private String performedBy;

    public String getFromTagSubjectURI() {
        return fromTagSubjectURI;
    }

    public void setFromTagSubjectURI(String fromTagSubjectURI) {
        this.fromTagSubjectURI = fromTagSubjectURI;
    }

    public String getToTagSubjectURI() {
        return toTagSubjectURI;
    }

    public void setToTagSubjectURI(String toTagSubjectURI) {
        this.toTagSubjectURI = toTagSubjectURI;
    }

    public String getPerformedBy() {
        return performedBy;
    }

    public void setPerformedBy(String performedBy) {
        this.performedBy = performedBy;
    }

}
