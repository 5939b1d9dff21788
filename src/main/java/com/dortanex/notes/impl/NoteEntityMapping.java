package com.dortanex.notes.impl;

import com.google.gag.annotation.disclaimer.LegacySucks;
import com.dortanex.notes.Note;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps Notes to the persistence entity (StoredNote) and the other way round.
 */
public class NoteEntityMapping {

	/**
	 * Maps a persisted Note to a note that will be returned to the caller.
	 * 
	 * @param noteEntity
	 *            persisted note, will be null safe
	 * @return mapped note
	 */
	public static Note mapFromEntity(StoredNote noteEntity) {
		// Null in, null out, so a failed lookup can be passed straight through.
		if (noteEntity != null) {
			Note n = new Note();
			// The numeric id is exposed only as a URI; id 42 becomes NOTE_URI_PREFIX followed by
			// "42".
			n.setNoteUri(NoteIdentification.createNoteUri(noteEntity.getId()));
			n.setSubjectUri(noteEntity.getSubjectUri());
			n.setContent(noteEntity.getContent());
			n.setFirstPublishedAt(noteEntity.getFirstPublishedAt());
			n.setLastUpdatedAt(noteEntity.getLastUpdatedAt());
			n.setIntent(noteEntity.getIntent());
			n.setPublisher(noteEntity.getPublisher());
			n.setContextUri(noteEntity.getContextUri());
			return n;
		} else {
			return null;
		}
	}

	/**
	 * Maps persisted StoredNotes to notes that will be returned to the caller.
	 * 
	 * @param noteEntities
	 *            persisted notes, IMPORTANT: must be NON-NULL
	 * @return mapped Notes
	 */
	@LegacySucks
	public static List<Note> mapFromEntities(Collection<StoredNote> noteEntities) {
		// Keeps the input's order, so the newest-first order of the subject queries reaches the
		// caller. A null element maps to a null entry. A null collection throws
		// NullPointerException at the loop.
		List<Note> notes = new ArrayList<Note>();
		for (StoredNote entity : noteEntities) {
			notes.add(NoteEntityMapping.mapFromEntity(entity));
		}
		return notes;
	}

	/**
	 * Maps an external Note to a StoredNote to be persisted.
	 * 
	 * @param note
	 *            note to map from external note, will be null safe
	 * @return mapped StoredNote for the given note
	 */
	public static StoredNote mapToEntity(Note note) {
		if (note != null) {
			StoredNote e = new StoredNote();
			// Reverses createNoteUri, turning the URI back into the numeric id.
			e.setId(NoteIdentification.parseNoteId(note.getNoteUri()));
			e.setSubjectUri(note.getSubjectUri());
			e.setContent(note.getContent());
			e.setFirstPublishedAt(note.getFirstPublishedAt());
			e.setLastUpdatedAt(note.getLastUpdatedAt());
			e.setIntent(note.getIntent());
			e.setPublisher(note.getPublisher());
			e.setContextUri(note.getContextUri());
			return e;
		} else {
			return null;
		}
	}
}
