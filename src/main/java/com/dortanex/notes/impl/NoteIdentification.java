/*
 * Converts between numeric note ids and note URIs, which are a fixed prefix followed by the id in
 * decimal.
 */
package com.dortanex.notes.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoteIdentification {

	public static final String NOTE_URI_PREFIX = "http://www.dortanex.com/note/";

	public static Long parseNoteId(String noteUri) {
		Matcher m = uriParser.matcher(noteUri);
		// Only a whole-string match yields an id: the prefix plus "42" gives 42, and anything else
		// gives null.
		return m.matches() ? Long.parseLong(m.group(1)) : null;
	}

	public static String createNoteUri(long noteId) {
		return NOTE_URI_PREFIX + noteId;
	}

	// constants/helpers for dealing with URIs
	public static final Pattern uriParser = Pattern.compile(NOTE_URI_PREFIX
			+ "(\\d+)");

}
