/*
 * Reports how many notes are attached to a subject, as a string, for the simple reporting plugin.
 * It takes a required subjectUri and an optional contextUri from the parameter map and passes them
 * to the injected Notes service as a count request.
 */
package com.dortanex.notes.reporting.plugins;

import com.dortanex.notes.CountNotesForSubjectRequest;
import com.dortanex.notes.Notes;
import com.dortanex.reporting.simple.plugin.InvalidParameterException;
import com.dortanex.reporting.simple.plugin.ReportValueProducer;
import com.dortanex.reporting.simple.plugin.ValueProducerName;
import com.dortanex.reporting.simple.plugin.ValueProducerParams;

import java.util.Map;

import javax.ejb.Stateless;
import javax.inject.Inject;

@Stateless
@ValueProducerName("com.dortanex.notes.count")
public class NotesCountValueProducer implements ReportValueProducer
{
  @Inject
  private Notes notes;
  
  @Override
  @ValueProducerParams(required={"subjectUri"}, optional ={"contextUri"})
  public String produceValue(Map<String, Object> parameters) throws InvalidParameterException 
  {
    // The context is used only when the key exists, its value is non-null and its text is
    // non-empty, so a blank contextUri is treated as absent. subjectUri must be present and
    // non-null, because toString is called on it directly.
    return String.valueOf(notes.countNotesForSubject(parameters.containsKey ("contextUri") && (parameters.get("contextUri")!=null) && !(parameters.get("contextUri").toString().isEmpty())?
                                                       new CountNotesForSubjectRequest(parameters.get("subjectUri").toString(), parameters.get("contextUri").toString()):
                                                       new CountNotesForSubjectRequest(parameters.get("subjectUri").toString())).getTotal());
  }

}
