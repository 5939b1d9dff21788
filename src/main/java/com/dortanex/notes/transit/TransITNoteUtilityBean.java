/*
 * Fetches the notes for a subject from the injected Notes service, optionally limited to a
 * context, and flattens each note into one display line. Failures never reach the caller: a null
 * subject returns an empty list without calling the service, and any exception is logged at SEVERE
 * before an empty list is returned.
 */
package com.dortanex.notes.transit;

import com.dortanex.notes.GetNotesForSubjectRequest;
import com.dortanex.notes.GetNotesForSubjectResponse;
import com.dortanex.notes.Note;
import com.dortanex.notes.NoteIntent;
import com.dortanex.notes.Notes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;

@Stateless
@Local(TransITNoteUtility.class)
public class TransITNoteUtilityBean implements TransITNoteUtility
{
  @Inject
  private Notes notes;
  
  @Override
  public Collection<String> getNotesForSubject(String subjectUri, String contextUri)
  {
    if(subjectUri == null) return Collections.emptyList();
    
    try
    {
      // contextUri is passed through unchecked, including when it is null.
      GetNotesForSubjectRequest request = new GetNotesForSubjectRequest(subjectUri);
      request.setLimitContext(contextUri);
      
      GetNotesForSubjectResponse response = notes.getNotesForSubject(request);
      
      return mapToSimpleNotes(response.getNotes());
    }
    catch (Exception e)
    {
      //Don't propagate the exception, just log it and return the empty notes list
      logger.log(Level.SEVERE, "Failed to retrieve and simply notes for subject: " + subjectUri, e);
      return Collections.emptyList();
    }
  }

  private Collection<String> mapToSimpleNotes(List<Note> notes) 
  {
    List<String> simpleNotes = new ArrayList<String>();

    for(Note note : notes)
    {
      // Example: an Alert note with content "Gate closed" and publisher "ops" becomes "** Alert:
      // Gate closed  -- by ops". Without a publisher the suffix is left off, and other intents get
      // no prefix.
      String n = NoteIntent.Alert.equals(note.getIntent())?"** Alert: ":"";
      n = n + note.getContent();
      if(note.getPublisher() != null) n = n + "  -- by " + note.getPublisher();
      simpleNotes.add(n);
    }
    return simpleNotes;
  }
  
  private final static Logger logger = Logger.getLogger(TransITNoteUtilityBean.class.getName());
}
