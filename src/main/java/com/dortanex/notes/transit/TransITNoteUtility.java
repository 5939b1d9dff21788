/*
 * Local contract for fetching a subject's notes as display-ready strings.
 */
package com.dortanex.notes.transit;

import java.util.Collection;

public interface TransITNoteUtility 
{
  Collection<String> getNotesForSubject(String subjectUri, String contextUri);
}
