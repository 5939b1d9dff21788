/*
 * Publishes notes through the injected Notes bean and reads them back three ways: by note URI, as
 * a count from the notes-count report value producer, and as formatted lines from
 * TransITNoteUtility. The second test uses a random subject URI, so only its own notes are counted
 * or listed.
 */
package com.dortanex.notes;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.notes.transit.TransITNoteUtility;
import com.dortanex.reporting.simple.plugin.ReportValueProducer;
import com.dortanex.reporting.simple.plugin.ValueProducerName;

/**
 * Deploys the project's WAR into the managed WildFly and publishes a note through the Notes
 * business interface, as the container wires NotesBean, against PostgreSQL.
 */
@RunWith(Arquillian.class)
public class NotesTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    private Notes notes;
    @Inject
    private TransITNoteUtility transITNotes;
    @Inject
    @ValueProducerName("com.dortanex.notes.count")
    private ReportValueProducer notesCount;

    @Test
    public void publishedNoteIsStoredAndReadBack() throws Exception {
        // The intent is passed as null. The final assertion shows that such a note is stored as
        // Informative.
        PublishNoteResponse published = notes.publishNote(
                new PublishNoteRequest("urn:traveller:42", "Prefers an aisle seat", null, "agent"));

        Note stored = notes.getNote(new GetNoteRequest(published.getNoteUri())).getNote();

        assertEquals(published.getNoteUri(), stored.getNoteUri());
        assertEquals("urn:traveller:42", stored.getSubjectUri());
        assertEquals("Prefers an aisle seat", stored.getContent());
        assertEquals(NoteIntent.Informative, stored.getIntent());
    }

    @Test
    public void notesOfASubjectAreCountedAndListedPerContext() throws Exception {
        // A fresh subject URI keeps notes from other tests and runs out of the counts below.
        String subject = "urn:trip:" + UUID.randomUUID();
        PublishNoteRequest alert = new PublishNoteRequest(subject, "Gate closed", NoteIntent.Alert, "desk");
        alert.setContextUri("urn:context:flight");
        notes.publishNote(alert);
        notes.publishNote(new PublishNoteRequest(subject, "Window seat", null, "agent"));

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("subjectUri", subject);
        // With only subjectUri set, both notes count, and the producer returns the number as a
        // string.
        assertEquals("2", notesCount.produceValue(parameters));
        // Adding a context that neither note carries drops the flight-context alert but keeps the
        // note published without a context.
        parameters.put("contextUri", "urn:context:hotel");
        assertEquals("1", notesCount.produceValue(parameters));

        // Each line is the content, two spaces, then "-- by" and the author. Alerts get a "**
        // Alert: " prefix. The context-free note is listed first and appears under either context.
        assertEquals(Arrays.asList("Window seat  -- by agent", "** Alert: Gate closed  -- by desk"),
                transITNotes.getNotesForSubject(subject, "urn:context:flight"));
        assertEquals(Arrays.asList("Window seat  -- by agent"), transITNotes.getNotesForSubject(subject, "urn:context:hotel"));
    }
}
