/*
 * Static JPA metamodel for StoredNote. The persistence provider fills each attribute field when
 * the persistence unit starts, so criteria queries can refer to entity fields with their types
 * checked. The id attribute is typed Long even though the entity field is a primitive long.
 */
package com.dortanex.notes.impl;

import com.dortanex.notes.NoteIntent;

import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(StoredNote.class)
public abstract class StoredNote_ {

	public static volatile SingularAttribute<StoredNote, String> contextUri;
	public static volatile SingularAttribute<StoredNote, String> content;
	public static volatile SingularAttribute<StoredNote, Long> id;
	public static volatile SingularAttribute<StoredNote, Calendar> lastUpdatedAt;
	public static volatile SingularAttribute<StoredNote, Calendar> firstPublishedAt;
	public static volatile SingularAttribute<StoredNote, String> subjectUri;
	public static volatile SingularAttribute<StoredNote, NoteIntent> intent;
	public static volatile SingularAttribute<StoredNote, String> publisher;

}
