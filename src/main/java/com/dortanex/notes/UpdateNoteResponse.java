package com.dortanex.notes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * Response containing the (confirmed) URI of the note that was updated.
 */
public class UpdateNoteResponse implements Serializable {

	public UpdateNoteResponse() {
	}

	/**
	 * Sets the note URI in one step; the value is not checked here.
	 */
	public UpdateNoteResponse(String noteUri) {
		setNoteUri(noteUri);
	}
	
	@NotNull
	public String getNoteUri() {
		return noteUri;
	}
	
	public void setNoteUri(String noteUri) {
		this.noteUri = noteUri;
	}
	
	private String noteUri;

}
