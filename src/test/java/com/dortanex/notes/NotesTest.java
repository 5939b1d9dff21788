package com.dortanex.notes;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.inject.Inject;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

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

    @Test
    public void publishedNoteIsStoredAndReadBack() throws Exception {
        PublishNoteResponse published = notes.publishNote(
                new PublishNoteRequest("urn:traveller:42", "Prefers an aisle seat", null, "agent"));

        Note stored = notes.getNote(new GetNoteRequest(published.getNoteUri())).getNote();

        assertEquals(published.getNoteUri(), stored.getNoteUri());
        assertEquals("urn:traveller:42", stored.getSubjectUri());
        assertEquals("Prefers an aisle seat", stored.getContent());
        assertEquals(NoteIntent.Informative, stored.getIntent());
    }
}
