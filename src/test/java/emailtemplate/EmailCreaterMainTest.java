/*
 * Checks the e-mail template filler in two ways. One runs its command-line main and reads what it
 * writes to standard error. The other calls createEmail directly on a small template that has a
 * repeated section.
 */
package emailtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import emailtemplate.objects.EmailDataContainer;

/**
 * The command-line main fills its sample trip template and prints the e-mail, one block per
 * flight of the repeated group.
 */
public class EmailCreaterMainTest {

    @Test
    public void mainPrintsTheFilledTemplateWithEveryFlight() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // main writes to System.err, so the stream is swapped for a UTF-8 buffer and restored in
        // finally, even if main throws, so later tests still print normally.
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true, "UTF-8"));
        try {
            EmailCreater.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        String email = printed.toString("UTF-8");

        assertTrue(email, email.contains("Dear Alex Sample"));
        assertTrue(email, email.contains("Start: 12 december"));
        // Both dates must appear in order, and each time must come after its own date, which shows
        // the repeated block was written once per flight with that flight's values.
        int first = email.indexOf("Date: 12 Dec");
        int second = email.indexOf("Date: 15 Dec");
        assertTrue(email, first >= 0 && second > first);
        assertTrue(email, email.indexOf("Time: 2:30") > first && email.indexOf("Time: 3:45") > second);
        assertTrue("no placeholder is left", !email.contains("[") && !email.contains("]"));
    }

    @Test(timeout = 10000)
    public void repeatedSectionWithoutPlaceholdersIsWrittenOnce() throws Exception {
        EmailDataContainer identifiers = new EmailDataContainer();
        identifiers.put("name", "Alex");
        // With a null list, the text between the two [*] markers is written once and the markers
        // themselves are dropped, which gives the expected string. The timeout fails the test if
        // the call does not return within ten seconds.
        assertEquals("Dear Alex Thanks. Bye ",
                EmailCreater.createEmail(identifiers, null, "Dear [name] [*] Thanks. [*] Bye"));
    }
}
