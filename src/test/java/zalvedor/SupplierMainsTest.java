/*
 * Runs three command-line mains with standard error redirected into a buffer and checks the text
 * each prints: priced car group availability, no output at all, and a refused reservation message.
 */
package zalvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import utility.TestingEres;

/**
 * The command-line mains of the supplier connectors, run against the stand-in server on
 * localhost:8088 that bin/travel starts beside the tests; each prints to standard error.
 */
public class SupplierMainsTest {

    @Test
    public void carConnectorMainPrintsThePricedAvailabilityOfItsTwoCarGroups() throws Exception {
        String printed = printedBy(() -> ZalvedorConnector.main(new String[0]));
        assertTrue(printed, printed.contains("<success>Y</success>"));
        assertTrue(printed, printed.contains("<carGroup01>B</carGroup01>") && printed.contains("<carGroup02>M</carGroup02>"));
        assertTrue("two started days of group B", printed.contains(">700.00</carRate01>"));
    }

    @Test
    public void oldCarConnectorMainFindsItsServerInTheBundleAndPrintsNothing() throws Exception {
        // An empty result means this main wrote nothing at all to standard error.
        assertEquals("", printedBy(() -> MyOldZalvedorConnector.main(new String[0])));
    }

    @Test
    public void eresMainPrintsTheRefusalOfItsFixedReservation() throws Exception {
        String printed = printedBy(() -> TestingEres.main(new String[0]));
        assertTrue(printed, printed.contains("THE REQUEST MESSAGE: "));
        assertTrue(printed, printed.contains("Status=\"Unsuccessful\"") && printed.contains("Reservation 1219952 not found"));
    }

    private static String printedBy(Runnable main) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Autoflush and UTF-8 match the decoding at the end, so every character the main printed
        // is in the buffer when it is read.
        System.setErr(new PrintStream(printed, true, "UTF-8"));
        try {
            main.run();
        } finally {
            // Restored in finally, so a main that throws does not leave later tests printing into
            // this buffer.
            System.setErr(err);
        }
        return printed.toString("UTF-8");
    }
}
