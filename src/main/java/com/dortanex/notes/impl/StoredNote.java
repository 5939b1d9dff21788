/*
 * JPA entity stored in the Note table, holding a note's subject, content, intent, publisher,
 * optional context and its two timestamps. NotesBean reads and writes it directly and queries it
 * through the named queries declared here. NoteEntityMapping converts it to and from the
 * caller-facing Note, turning the numeric id into a note URI.
 */
package com.dortanex.notes.impl;

import com.dortanex.notes.NoteIntent;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A persistable version of Note.
 */
@Entity
@Table(name = "Note")
@NamedQueries({
		// The context variants match notes whose context is null or equals :contextUri, so notes
		// without a context appear under every context. The find queries return the most recently
		// updated notes first. The two subject count queries select count and then
		// max(lastUpdatedAt), which is null when no note matches. The intent count queries select
		// only the count.
		@NamedQuery(name = "StoredNote.findBySubject", query = "select n from StoredNote n where n.subjectUri = :subjectUri order by n.lastUpdatedAt desc"),
		@NamedQuery(name = "StoredNote.findBySubjectAndContext", query = "select n from StoredNote n where n.subjectUri = :subjectUri and (n.contextUri is null or n.contextUri = :contextUri) order by n.lastUpdatedAt desc"),
		@NamedQuery(name = "StoredNote.countBySubjectAndIntent", query = "select count(n) from StoredNote n where n.subjectUri = :subjectUri and n.intent = :intent"),
		@NamedQuery(name = "StoredNote.countBySubjectAndIntentAndContext", query = "select count(n) from StoredNote n where n.subjectUri = :subjectUri and n.intent = :intent and (n.contextUri is null or n.contextUri = :contextUri)"),
		@NamedQuery(name = "StoredNote.findBySubjectAndIntent", query = "select n from StoredNote n where n.subjectUri = :subjectUri and n.intent = :intent order by n.lastUpdatedAt desc"),
		@NamedQuery(name = "StoredNote.findBySubjectAndIntentAndContext", query = "select n from StoredNote n where n.subjectUri = :subjectUri and n.intent = :intent  and (n.contextUri is null or n.contextUri = :contextUri) order by n.lastUpdatedAt desc"),
		@NamedQuery(name = "StoredNote.countBySubject", query = "select count(n), max(n.lastUpdatedAt) from StoredNote n where n.subjectUri = :subjectUri"),
		@NamedQuery(name = "StoredNote.countBySubjectAndContext", query = "select count(n), max(n.lastUpdatedAt) from StoredNote n where n.subjectUri = :subjectUri and (n.contextUri is null or n.contextUri = :contextUri)") })
public class StoredNote {

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSubjectUri() {
		return subjectUri;
	}

	public void setSubjectUri(String subjectUri) {
		this.subjectUri = subjectUri;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public NoteIntent getIntent() {
		return intent;
	}

	public void setIntent(NoteIntent intent) {
		this.intent = intent;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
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

	/**
	 * Optional context of the note (a URI).
	 */
	
	public String getContextUri() {
		return contextUri;
	}

	public void setContextUri(String contextUri) {
		this.contextUri = contextUri;
	}
	
	// The id is generated when the entity is persisted, and NotesBean reads it right after persist
	// to build the returned note URI.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private long id;
	private String subjectUri;
	@Column(length = 16384)
	private String content;
	// The intent is stored as the enum constant's name, so renaming a NoteIntent constant stops it
	// matching existing rows.
	@Enumerated(EnumType.STRING)
	private NoteIntent intent;
	private String publisher;
	// Stored as full date-and-time timestamps; an aggregate over these may come back as
	// java.sql.Timestamp rather than Calendar.
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar firstPublishedAt;
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar lastUpdatedAt;
	/* optional context in which this note applies */
	private String contextUri;
}
