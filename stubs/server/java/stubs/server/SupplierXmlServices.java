/*
 * Stand-in for the supplier XML services (car, flight and hotel connectors, eRes), served by StandInServer:
 * /mabili/cars (CarHireService), /mabili/flights, /mabili/hotels and /eres/{citylodge,southernsun,protea}.
 * Each keeps its own store of the reservations it was sent and answers in the format that the
 * program's request builders write and its parsers read.
 */
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

final class SupplierXmlServices {

    static final Logger LOG = Logger.getLogger(SupplierXmlServices.class.getName());
    /** Reservation numbers, unique across the services of this process. */
    private static final AtomicLong NUMBERS = new AtomicLong(System.currentTimeMillis() % 1000000 * 10);

    private SupplierXmlServices() {
    }

    static void register(HttpServer server) {
        Properties conf = new Properties();
        try (InputStream in = SupplierXmlServices.class.getClassLoader().getResourceAsStream("conf.properties")) {
            conf.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("conf.properties is not on the class path", e);
        }
        // The connectors send the prod or the test pair of conf.properties as Basic credentials.
        String[] accounts = {
            conf.getProperty("busdriver.web.prod.username") + ":" + conf.getProperty("busdriver.web.prod.password"),
            conf.getProperty("busdriver.web.test.username") + ":" + conf.getProperty("busdriver.web.test.password") };
        server.createContext("/mabili/cars", guarded(accounts, new CarHireService()));
        server.createContext("/mabili/flights", guarded(accounts, new FlightService()));
        server.createContext("/mabili/hotels", guarded(accounts, new HotelService()));
        for (String chain : new String[] {"citylodge", "southernsun", "protea"})
            server.createContext("/eres/" + chain, guarded(null, new EresService()));
    }

    /** A service answers one request body with one reply body. */
    interface Service {
        String answer(String body) throws Exception;
    }

    /**
     * Refuses credentials that are not one of the accounts with 401. A request without an
     * Authorization header is served (the eRes services and the old car connector send none).
     */
    private static HttpHandler guarded(String[] accounts, Service service) {
        return exchange -> {
            try {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (accounts != null && auth != null && !java.util.Arrays.asList(accounts).contains(
                        new String(Base64.getDecoder().decode(auth.replaceFirst("^Basic ", "")), StandardCharsets.ISO_8859_1))) {
                    exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"supplier\"");
                    send(exchange, 401, "unknown user");
                    return;
                }
                String body = read(exchange.getRequestBody());
                LOG.info(exchange.getRequestURI() + " <- " + body);
                String reply = service.answer(body);
                LOG.info(exchange.getRequestURI() + " -> " + reply);
                send(exchange, 200, reply);
            } catch (Exception e) {
                LOG.warning(exchange.getRequestURI() + ": " + e);
                send(exchange, 400, String.valueOf(e.getMessage()));
            }
        };
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;)
            bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The value of one form field posted as name=URL-encoded value. */
    static String formField(String body, String name) throws IOException {
        if (!body.startsWith(name + "="))
            throw new IOException("expected the form field " + name);
        return URLDecoder.decode(body.substring(name.length() + 1), "UTF-8");
    }

    static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** The text of the first element of that name, or null. */
    static String text(Document document, String tag) {
        NodeList nodes = document.getElementsByTagNameNS("*", tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    static String element(String tag, Object value) {
        return value == null ? "" : "<" + tag + ">" + escape(String.valueOf(value)) + "</" + tag + ">";
    }

    static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String nextNumber() {
        return String.valueOf(NUMBERS.incrementAndGet());
    }

    /**
     * Flights (RendarelConnector, DorneFenTransactionController.doAK_Cancel): XML=<form-encoded
     * packet>. MAKEBOOKING books a PNR for its SURNAME and FLIGHT; CANCELBOOKING cancels the PNR
     * this service booked. The reply is AirKiosk with OK Y and the PNR, or OK N and ERROR_MESSAGE.
     */
    static final class FlightService implements Service {
        private final Map<String, String> statusByPnr = new ConcurrentHashMap<>();

        @Override
        public String answer(String body) throws Exception {
            Document request = parse(formField(body, "XML"));
            String root = request.getDocumentElement().getTagName();
            String pnr = text(request, "PNR");
            if (root.equals("MAKEBOOKING")) {
                if (text(request, "SURNAME") == null || text(request, "FLIGHT") == null)
                    return airKiosk("N", null, null, "A booking needs a SURNAME and a FLIGHT");
                pnr = Long.toString(Long.parseLong(nextNumber()), 36).toUpperCase();
                statusByPnr.put(pnr, "BOOKED");
                return airKiosk("Y", "BOOKED", pnr, null);
            }
            if (!root.equals("CANCELBOOKING"))
                return airKiosk("N", null, null, "Unknown request " + root);
            String status = pnr == null ? null : statusByPnr.get(pnr);
            if (status == null)
                return airKiosk("N", null, pnr, "PNR " + pnr + " not found");
            if (status.equals("CANCELLED"))
                return airKiosk("N", null, pnr, "PNR " + pnr + " is already cancelled");
            statusByPnr.put(pnr, "CANCELLED");
            return airKiosk("Y", "CANCELLED", pnr, null);
        }

        private static String airKiosk(String ok, String response, String pnr, String error) {
            return "<?xml version=\"1.0\"?><AirKiosk>" + element("OK", ok) + element("RESPONSE", response)
                    + element("PNR", pnr) + element("ERROR_MESSAGE", error) + "</AirKiosk>";
        }
    }

    /**
     * Hotels (LanreZaConnector, LanreZaTransactionController.doSRRXCancelRes): data=<form-encoded
     * in2_message>. Message type SRRB books a reservation for its reservation's userid and
     * bookerid; SRRX cancels one this service booked. The reply is an in2_message with the overall
     * status (and strerr) and the reservation's resnumber and status.
     */
    static final class HotelService implements Service {
        private final Map<String, String> statusByNumber = new ConcurrentHashMap<>();

        @Override
        public String answer(String body) throws Exception {
            Document request = parse(formField(body, "data"));
            String type = text(request, "messagetype");
            String number = text(request, "resnumber");
            if ("SRRB".equals(type)) {
                if (text(request, "userid") == null)
                    return in2(type, "Failed", "A reservation needs a userid", null, null);
                number = nextNumber();
                statusByNumber.put(number, "Reserved");
                return in2(type, "Success", null, number, "Reserved");
            }
            if (!"SRRX".equals(type))
                return in2(type, "Failed", "Unknown message type " + type, null, null);
            String status = number == null ? null : statusByNumber.get(number);
            if (status == null)
                return in2(type, "Failed", "Reservation " + number + " not found", number, null);
            if (status.equals("Cancelled"))
                return in2(type, "Failed", "Reservation " + number + " is already cancelled", number, status);
            statusByNumber.put(number, "Cancelled");
            return in2(type, "Success", null, number, "Cancelled");
        }

        private static String in2(String type, String status, String error, String number, String resStatus) {
            return "<?xml version=\"1.0\"?><in2_message><action>Response</action>" + element("messagetype", type)
                    + element("status", status) + element("strerr", error) + "<reservation>"
                    + element("resnumber", number) + element("status", resStatus) + "</reservation></in2_message>";
        }
    }

    /**
     * One hotel chain's eRes service (EresConnector, LanreZaTransactionController.doEresCancelRes):
     * the raw OTA XML. OTA_HotelResRQ books a reservation for the Email of its Verification and
     * answers OTA_HotelResRS with its UniqueID; OTA_CancelRQ cancels the UniqueID this chain
     * booked. OTA_CancelRS carries Status as its third attribute, and an Errors/Error when refused.
     */
    static final class EresService implements Service {
        private static final String OTA = "http://www.opentravel.org/OTA/2003/05";
        private final Map<String, String> statusById = new ConcurrentHashMap<>();

        @Override
        public String answer(String body) throws Exception {
            Document request = parse(body);
            Element root = request.getDocumentElement();
            String echo = escape(root.getAttribute("EchoToken"));
            if (root.getLocalName().equals("OTA_HotelResRQ")) {
                if (text(request, "Email") == null)
                    return "<OTA_HotelResRS xmlns=\"" + OTA + "\" EchoToken=\"" + echo + "\" Version=\"1.0\">"
                            + error("A reservation needs the guest's Email") + "</OTA_HotelResRS>";
                String id = nextNumber();
                statusById.put(id, "Committed");
                return "<OTA_HotelResRS xmlns=\"" + OTA + "\" EchoToken=\"" + echo + "\" Version=\"1.0\" ResResponseType=\"Committed\">"
                        + "<UniqueID Type=\"14\" ID=\"" + id + "\"/></OTA_HotelResRS>";
            }
            if (!root.getLocalName().equals("OTA_CancelRQ"))
                throw new IOException("Unknown request " + root.getLocalName());
            Element unique = (Element) request.getElementsByTagNameNS("*", "UniqueID").item(0);
            String id = unique == null ? null : unique.getAttribute("ID");
            String status = id == null ? null : statusById.get(id);
            String refusal = status == null ? "Reservation " + id + " not found"
                    : status.equals("Cancelled") ? "Reservation " + id + " is already cancelled" : null;
            if (refusal == null)
                statusById.put(id, "Cancelled");
            return "<OTA_CancelRS xmlns=\"" + OTA + "\" EchoToken=\"" + echo + "\" Version=\"1.0\" Status=\""
                    + (refusal == null ? "Cancelled" : "Unsuccessful") + "\">"
                    + (refusal == null ? "<UniqueID Type=\"14\" ID=\"" + escape(id) + "\"/>" : error(refusal)) + "</OTA_CancelRS>";
        }

        private static String error(String text) {
            return "<Errors><Error Type=\"3\">" + escape(text) + "</Error></Errors>";
        }
    }
}
