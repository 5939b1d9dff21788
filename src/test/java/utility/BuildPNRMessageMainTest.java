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
}
