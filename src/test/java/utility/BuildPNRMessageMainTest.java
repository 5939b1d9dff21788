/*
 * Runs BuildPNRMessage.main on a PNR list file and a log path, then reads the log back to check
 * that two known record locators return itinerary details, an unknown one returns an error text
 * and the password placeholder is absent. The second test points the log path at a folder and
 * collects the records through a handler on the PNRLogOldMutual logger instead.
 */
package utility;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The main reads each PNR of its shipped list from the PNR read service (the stand-in that
 * bin/travel starts) and logs what the service answers.
 */
public class BuildPNRMessageMainTest {

    @Test
    public void everyPnrOfTheListIsReadAndTheUnknownOneAnswersAnError() throws Exception {
        File log = File.createTempFile("PNRLogClient", ".log");
        BuildPNRMessage.main(new String[] {"src/main/resources/pnrlistClient.csv", log.getPath()});
        String logged = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);

        assertTrue(logged, logged.contains("<ItineraryRef ID=\"K7QW2P\"/>") && logged.contains("<GivenName>Thandi</GivenName>"));
        assertTrue(logged, logged.contains("<ItineraryRef ID=\"M3XR8D\"/>") && logged.contains("LocationCode=\"LHR\""));
        assertTrue(logged, logged.contains("No reservation has the record locator ZZ9UNK"));
        assertTrue("the password is masked", !logged.contains("YOUR_PASSWORD"));
    }

    @Test
    public void pnrsAreStillReadWhenTheLogFileCannotBeOpened() throws Exception {
        StringBuilder logged = new StringBuilder();
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            public void publish(java.util.logging.LogRecord record) { logged.append(record.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        java.util.logging.Logger pnrLog = java.util.logging.Logger.getLogger("PNRLogOldMutual");
        pnrLog.addHandler(handler);
        // Cleared so this run does not begin with a loggerOutput that an earlier main call left in
        // the static field.
        BuildPNRMessage.loggerOutput = null;
        // a folder cannot be opened as the log file
        BuildPNRMessage.main(new String[] {"src/main/resources/pnrlistClient.csv", Files.createTempDirectory("log").toString()});
        // Detached after main so records of later runs do not reach this handler.
        pnrLog.removeHandler(handler);

        assertTrue(logged.toString(), logged.toString().contains("<ItineraryRef ID=\"K7QW2P\"/>"));
    }
}
