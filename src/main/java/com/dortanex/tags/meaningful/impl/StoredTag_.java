/*
 * Static JPA metamodel for StoredTag: the persistence provider fills these static attributes at
 * startup, so Criteria API queries can refer to StoredTag's properties with checked types instead
 * of strings.
 */
package com.dortanex.tags.meaningful.impl;

import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(StoredTag.class)
public abstract class StoredTag_ {

    /**
     * Each attribute stays null until the provider initialises the metamodel.
     */
    public static volatile SingularAttribute<StoredTag, Long> id;
    public static volatile SingularAttribute<StoredTag, Calendar> lastUpdatedAt;
    public static volatile SingularAttribute<StoredTag, TagDefinition> tagDefinition;
    public static volatile SingularAttribute<StoredTag, String> value;
    public static volatile SingularAttribute<StoredTag, Calendar> firstPublishedAt;
    public static volatile SingularAttribute<StoredTag, String> tagger;
    public static volatile SingularAttribute<StoredTag, String> subjectUri;

}
