/*
 * Exercises the cancel calls of three supplier connectors against a local HTTP service, and adds
 * two offline checks of message building and reply parsing. Because the connectors only cancel,
 * each live test first creates reservations with book, which posts raw XML and returns the number
 * the service assigns. Each test then cancels every reservation once. It expects a second cancel
 * of the same reservation to be refused as already cancelled, and an unknown number to be refused
 * as not found. The eRes test also reads the database sequence erescancel_ids through echoTokens
 * before and after, to show that cancel requests draw values from it.
 */
package lanreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.xml.parsers.SAXParserFactory;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xml.sax.InputSource;

import eRes.EresCancelRequest;
import lanreza.parser.SRRXCancelResResponseHandler;
import lanreza.request.SRRXCancelResRequest;
import lanreza.response.SRRXCancelResResp;
import rendarel.DorneFenTransactionController;
import rendarel.xml.parsers.parseObjects.AK_Cancel_RSObject;
import utility.Config;
import utility.dataobjects.AgentObject;
import utility.dataobjects.CompanyDetails;

/**
 * The cancellations of the flight (DorneFenTransactionController.doAK_Cancel), hotel
 * (LanreZaTransactionController.doSRRXCancelRes) and eRes (doEresCancelRes) connectors against the
 * stand-ins on localhost:8088. The program only cancels, so each test first books its
 * reservations with the stand-in itself, in the stand-in's dialect.
 */
@RunWith(Arquillian.class)
public class SupplierCancellationsTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    EntityManager em;

    /**
     * One connector instance serves both the hotel and the eRes tests. JUnit builds a new test
     * object for each test method, so each test gets its own instance.
     */
    private final LanreZaTransactionController hotels = new LanreZaTransactionController();

    @Test
    public void flightBookingsAreCancelledOnceAndAnUnknownPnrIsRefused() throws Exception {
        // Two bookings are made so the loop shows that each PNR is cancelled on its own, not only
        // the latest one.
        String first = book("/mabili/flights", "XML", "<MAKEBOOKING><SURNAME>Sample</SURNAME><FLIGHT>SA303</FLIGHT></MAKEBOOKING>", "PNR");
        String second = book("/mabili/flights", "XML", "<MAKEBOOKING><SURNAME>Sample</SURNAME><FLIGHT>SA304</FLIGHT></MAKEBOOKING>", "PNR");
        DorneFenTransactionController flights = new DorneFenTransactionController();

        for (String pnr : new String[] {first, second}) {
            // Only the last argument, the PNR, changes between calls; the other arguments stay
            // fixed. Ok is "Y" on success and "N" on refusal, and the reason is in the error
            // message, which serves as the assertion message here.
            AK_Cancel_RSObject cancelled = flights.doAK_Cancel("3D2H", "ZAR", "22", "DORTANEX", "Galileo", "1G", "user", "pwd", "SA", pnr);
            assertEquals(cancelled.getErrorMessage(), "Y", cancelled.getOk());
            assertEquals(pnr, cancelled.getPNR());
        }
        AK_Cancel_RSObject again = flights.doAK_Cancel("3D2H", "ZAR", "22", "DORTANEX", "Galileo", "1G", "user", "pwd", "SA", first);
        assertEquals("N", again.getOk());
        assertTrue(again.getErrorMessage(), again.getErrorMessage().contains("already cancelled"));
        AK_Cancel_RSObject unknown = flights.doAK_Cancel("3D2H", "ZAR", "22", "DORTANEX", "Galileo", "1G", "user", "pwd", "SA", "NOSUCH");
        assertEquals("N", unknown.getOk());
        assertTrue(unknown.getErrorMessage(), unknown.getErrorMessage().contains("not found"));
    }

    @Test
    public void hotelReservationsAreCancelledOnceAndAnUnknownOneIsRefused() throws Exception {
        // The same body is posted twice. The random userid keeps it apart from other runs, and the
        // two posts must still get different resnumbers, or the second successful cancel below
        // would fail.
        String booking = "<in2_message><action>Request</action><messagetype>SRRB</messagetype><reservation><userid>"
                + UUID.randomUUID() + "</userid></reservation></in2_message>";
        // The hotel and flight services take the XML in a form field, data here and XML for
        // flights. The eRes paths take the bare body, which is why they pass a null field.
        String first = book("/mabili/hotels", "data", booking, "resnumber");
        String second = book("/mabili/hotels", "data", booking, "resnumber");

        for (String number : new String[] {first, second}) {
            // Each cancel must report status Success, echo the same resnumber, and give Cancelled
            // as the reservation's own status.
            SRRXCancelResResp cancelled = hotels.doSRRXCancelRes(hotelCancel(number), "user", "pwd", true, company("Example Travel"));
            assertEquals(cancelled.getStrerr(), "Success", cancelled.getStatus());
            assertEquals(number, cancelled.getResnumber());
            assertEquals("Cancelled", cancelled.getResStatus());
        }
        SRRXCancelResResp again = hotels.doSRRXCancelRes(hotelCancel(first), "user", "pwd", true, company("Example Travel"));
        assertEquals("Failed", again.getStatus());
        assertTrue(again.getStrerr(), again.getStrerr().contains("already cancelled"));
        // Number 0 matches no reservation, so this call fails without any booking beforehand.
        assertEquals("Failed", hotels.doSRRXCancelRes(hotelCancel("0"), "user", "pwd", true, company("Example Travel")).getStatus());
    }

    @Test
    public void eresReservationsAreCancelledAtTheirOwnChainWithAnEchoTokenEach() throws Exception {
        // A random e-mail keeps this run's bookings apart, and the same address is sent again with
        // every cancel together with the reservation id.
        String email = UUID.randomUUID() + "@mail.example";
        String booking = "<OTA_HotelResRQ xmlns=\"http://www.opentravel.org/OTA/2003/05\" EchoToken=\"1\"><Verification><Email>" + email
                + "</Email></Verification></OTA_HotelResRQ>";
        // Two reservations are made on one chain path and one on another. The ID attribute of each
        // reply is the number cancelled below.
        String cityLodge = book("/eres/citylodge", null, booking, "ID");
        String otherCityLodge = book("/eres/citylodge", null, booking, "ID");
        String protea = book("/eres/protea", null, booking, "ID");
        // Read before any cancel, so the difference afterwards counts the values drawn during this
        // test. The later check is only a lower bound, so draws by others in between do not make
        // it fail.
        long tokensBefore = echoTokens();

        // The last argument chooses where the cancel goes. Sent under eRes, the reservation booked
        // on the other chain path is not found. Sent under the name of its own chain, it is
        // cancelled. A reservation must therefore be cancelled at the chain it was booked with.
        SRRXCancelResResp elsewhere = hotels.doEresCancelRes(protea, "plans changed", "Acme Assurance", email, "eRes");
        assertEquals("Unsuccessful", elsewhere.getStatus());
        assertTrue(elsewhere.getStrerr(), elsewhere.getStrerr().contains("not found"));
        assertEquals("Success", hotels.doEresCancelRes(protea, "plans changed", "Acme Assurance", email, "protea").getStatus());
        assertEquals("Success", hotels.doEresCancelRes(cityLodge, "plans changed", "Acme Assurance", email, "eRes").getStatus());
        // Cancelling with a different company name and the same e-mail also succeeds. The separate
        // message test checks what such a company adds to the request.
        assertEquals("Success", hotels.doEresCancelRes(otherCityLodge, "plans changed", "Northwind Bank", email, "eRes").getStatus());
        SRRXCancelResResp again = hotels.doEresCancelRes(cityLodge, "plans changed", "Acme Assurance", email, "eRes");
        assertEquals("Unsuccessful", again.getStatus());
        assertTrue(again.getStrerr(), again.getStrerr().contains("already cancelled"));
        // Five cancel calls were made, including the refused ones, so at least five sequence
        // values must have been drawn.
        assertTrue("each cancellation draws its echo token from erescancel_ids", echoTokens() - tokensBefore >= 5);
    }

    @Test
    public void eresCancellationsOfOtherCompaniesCarryASessionInstance() {
        // BuildMessage is called directly, with no network. For a company like this one, the
        // message must carry a real session Instance value and not the text null.
        String message = new EresCancelRequest().BuildMessage("1", "plans changed", "Northwind Bank", "guest@mail.example", "eRes");
        assertFalse(message, message.contains("Instance=\"null\""));
    }

    @Test
    public void anIndentedHotelCancelReplyKeepsEachElementsText() throws Exception {
        // The reply has whitespace between elements, and a SAX parser reports that whitespace as
        // character events too. The handler must still keep each element's own text, and must tell
        // the top-level status apart from the reservation's status.
        String reply = "<in2_message>  <status>Success</status>  <reservation>    <resnumber>42</resnumber>"
                + "    <status>Cancelled</status>  </reservation></in2_message>";
        SRRXCancelResResponseHandler handler = new SRRXCancelResResponseHandler();
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(reply)), handler);
        SRRXCancelResResp parsed = (SRRXCancelResResp) handler.getObject();
        assertEquals("Success", parsed.getStatus());
        assertEquals("42", parsed.getResnumber());
        assertEquals("Cancelled", parsed.getResStatus());
    }

    /** How many values erescancel_ids has given. */
    private long echoTokens() {
        // In a PostgreSQL sequence, last_value is the last number handed out once is_called is
        // true. Before the first nextval, is_called is false and last_value holds the start value,
        // so one is subtracted. Example with start and step 1: a fresh sequence gives 1 - 1 = 0,
        // and after three draws it gives 3 - 0 = 3.
        return ((Number) em.createNativeQuery("SELECT last_value - CASE WHEN is_called THEN 0 ELSE 1 END FROM erescancel_ids").getSingleResult()).longValue();
    }

    private static SRRXCancelResRequest hotelCancel(String number) {
        SRRXCancelResRequest request = new SRRXCancelResRequest();
        request.setResnumber(number);
        request.setReason("plans changed");
        // The request holds only the number, a fixed reason and an empty agent, which is all these
        // tests supply.
        request.setAgent(new AgentObject());
        return request;
    }

    private static CompanyDetails company(String name) {
        CompanyDetails company = new CompanyDetails();
        company.setCompanyName(name);
        return company;
    }

    /**
     * Books with the stand-in at that path (as a form field when one is named, with the connectors'
     * credentials) and returns the reservation number it answers in the element or attribute named.
     */
    private static String book(String path, String field, String xml, String number) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8088" + path).openConnection();
        connection.setDoOutput(true);
        // Basic authentication: the configured user and password are joined by a colon, taken as
        // ISO-8859-1 bytes, then Base64-encoded.
        String account = Config.getProperty("busdriver.web.test.username") + ":" + Config.getProperty("busdriver.web.test.password");
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(account.getBytes(StandardCharsets.ISO_8859_1)));
        try (OutputStream out = connection.getOutputStream()) {
            // With a field name, the body is a form pair, field=URL-encoded XML. With null, the
            // XML is posted as it is.
            out.write((field == null ? xml : field + "=" + URLEncoder.encode(xml, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter matches only at the start of input, so next() returns the whole reply
        // as one token.
        try (InputStream in = connection.getInputStream(); Scanner reply = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String answer = reply.next();
            // The pattern accepts either an element, <ID>value<, taken from group 1, or an
            // attribute, ID="value", taken from group 2, and the first match wins. Example: for
            // number PNR and a reply containing <PNR>AB12CD< the result is AB12CD.
            Matcher found = Pattern.compile("<" + number + ">([^<]+)<|" + number + "=\"([^\"]+)\"").matcher(answer);
            // The whole reply is the failure message, so a reply that lacks the number shows up in
            // the test report.
            assertTrue(answer, found.find());
            return found.group(1) != null ? found.group(1) : found.group(2);
        }
    }
}
