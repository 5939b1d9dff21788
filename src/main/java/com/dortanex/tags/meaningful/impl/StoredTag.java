/*
 * JPA entity, mapped to table "Tag", that records one tag: a free-text value attached to a subject
 * URI, typed by a TagDefinition, plus the tagger and two timestamps. Because the annotations sit
 * on the getters, JPA reads and writes each property through its getter and setter pair. The named
 * queries select tags either by subject, newest lastUpdatedAt first, or by value within a
 * predicate and optionally an organisation. Those queries reach the predicate and organisation
 * through the tagDefinition association.
 */
package com.dortanex.tags.meaningful.impl;

import java.util.Calendar;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The StoredTag is the object modeling a tag being its class, its value, its category, its tagger and the date it was created/last edited.
 *
 */
@Entity
@Table(name = "Tag")
@NamedQueries({
   // The search queries pass :value straight into LIKE, so the caller supplies any wildcards, for
   // example "%inn%". LOWER on both sides makes "Grand INN" match "%inn%".
   @NamedQuery(
                name = "StoredTag.findBySubject",
                query = "select n from StoredTag n where n.subjectUri = :subjectUri order by n.lastUpdatedAt desc"),

   @NamedQuery(
                name = "StoredTag.countTagsBySubject",
                query = "select count(n) from StoredTag n where n.subjectUri = :subjectUri"),

    @NamedQuery(
                name = "StoredTag.findBySubjectAndPredicate",
                query = "select n from StoredTag n where n.subjectUri = :subjectUri and n.tagDefinition.predicateUri= :predicateUri order by n.lastUpdatedAt desc"),

   @NamedQuery(
                name = "StoredTag.searchTagsByPredicateAndSearchString",
                query = "select n from StoredTag n where LOWER(n.value) like LOWER(:value) and n.tagDefinition.predicateUri= :predicateUri"),

    @NamedQuery(
                name = "StoredTag.searchTagsByPredicateAndSearchStringAndOrganisation",
                query = "select n from StoredTag n where LOWER(n.value) like LOWER(:value) and n.tagDefinition.predicateUri= :predicateUri and n.tagDefinition.organisationUri=:organisationUri")
})
public class StoredTag {
    // The provider assigns the id under the AUTO strategy. Putting @Id on this getter is what
    // gives the whole entity property access.
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Id

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    // TIMESTAMP keeps both date and time of the Calendar.
    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getFirstPublishedAt() {
        return firstPublishedAt;
    }

    public void setFirstPublishedAt(Calendar firstPublishedAt) {
        this.firstPublishedAt = firstPublishedAt;
    }

    // This is the column the findBySubject queries sort on, newest first.
    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(Calendar lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Only REFRESH cascades, so persisting or merging a StoredTag does not create its
    // TagDefinition, which must already be stored.
    @ManyToOne(cascade = CascadeType.REFRESH, targetEntity = TagDefinition.class)
    public TagDefinition getTagDefinition() {
        return tagDefinition;
    }

    public void setTagDefinition(TagDefinition tagDefinition) {
        this.tagDefinition = tagDefinition;
    }

    public String getSubjectUri() {
        return subjectUri;
    }

    public void setSubjectUri(String subjectUri) {
        this.subjectUri = subjectUri;
    }

    public String getTagger() {
        return tagger;
    }

    public void setTagger(String tagger) {
        this.tagger = tagger;
    }

    // Backing state for the properties above; JPA reads it through the accessors, not directly.
    private long id;
    private String value;
    private TagDefinition tagDefinition;
    private String subjectUri;
    private Calendar firstPublishedAt;
    private Calendar lastUpdatedAt;
    private String tagger;
}
