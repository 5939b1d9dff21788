/*
 * Carries what a caller sends to change an existing note. The getters hold the Bean Validation
 * constraints: note URI, subject URI, content and publisher must be non-null, and content must be
 * 1 to 16384 characters long. Intent and context URI may be null.
 */
package com.dortanex.notes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Request to update a note.
 */
public class UpdateNoteRequest implements Serializable {

	@NotNull
	public String getNoteUri() {
		return noteUri;
	}

	public void setNoteUri(String noteUri) {
		this.noteUri = noteUri;
	}

	@NotNull
	public String getSubjectUri() {
		return subjectUri;
	}

	public void setSubjectUri(String subjectUri) {
		this.subjectUri = subjectUri;
	}

	/**
	 * The 16384 upper bound equals the length of the content column on StoredNote.
	 */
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
	 * There is no constraint here, so a request with a null intent still passes validation.
	 */
	public NoteIntent getIntent() {
		return intent;
	}

	public void setIntent(NoteIntent intent) {
		this.intent = intent;
	}

	/**
	 * Optional: if present specifies the context this note will belong to.
	 * 
	 * @return context URI, null unless specified
	 */
	public String getContextUri() {
		return contextUri;
	}

	public void setContextUri(String context) {
		this.contextUri = context;
	}

	private String noteUri;
	private String subjectUri;
	private String content;
	private NoteIntent intent;
	private String publisher;
	private String contextUri;
}
