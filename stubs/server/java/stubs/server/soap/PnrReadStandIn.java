/*
 * Stand-in for the PNR read service (see README, "Stand-ins"): wmPNRRead, the one operation of the
 * program's client interface WsPNRReadSoap, answers the itinerary of a PNR that this stand-in's
 * reservation store holds, as OTA_TravelItineraryRS content, and an OTA error for any other PNR.
 */
package stubs.server.soap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.dornefen.wspnrread.OTAReadRQ;
import com.dornefen.wspnrread.OTATravelItineraryRS;
import com.dornefen.wspnrread.WsPNRReadSoap;

@WebService(serviceName = "WsPNRRead", portName = "wsPNRReadSoap", targetNamespace = "http://www.dornefen.com/wsPNRRead/",
        endpointInterface = "com.dornefen.wspnrread.WsPNRReadSoap")
public class PnrReadStandIn implements WsPNRReadSoap {

    private static final String OTA = "http://www.opentravel.org/OTA/2003/05";

    /** PNR locator: the passenger's given name and surname, then each flight as airline, number, from, to, departure. */
    private final Map<String, List<String>> reservations = new HashMap<>();

    public PnrReadStandIn() {
        reservations.put("K7QW2P", Arrays.asList("Thandi", "Nkosi", "SA 311 JNB CPT 2027-03-01T07:00:00", "SA 342 CPT JNB 2027-03-03T18:00:00"));
        reservations.put("M3XR8D", Arrays.asList("Pieter", "Botha", "BA 56 JNB LHR 2027-04-10T20:15:00"));
    }

    @Override
    public OTATravelItineraryRS wmPNRRead(OTAReadRQ request) {
        String locator = request.getUniqueID() == null ? null : request.getUniqueID().getID();
        List<String> reservation = locator == null ? null : reservations.get(locator);
        Document document;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        OTATravelItineraryRS response = new OTATravelItineraryRS();
        if (reservation == null) {
            Element errors = element(document, response.getAny(), "Errors");
            element(document, errors, "Error").setAttribute("ShortText", "No reservation has the record locator " + locator);
            return response;
        }
        Element itinerary = element(document, response.getAny(), "TravelItinerary");
        element(document, itinerary, "ItineraryRef").setAttribute("ID", locator);
        Element name = element(document, element(document, element(document, element(document,
                itinerary, "CustomerInfos"), "CustomerInfo"), "Customer"), "PersonName");
        element(document, name, "GivenName").setTextContent(reservation.get(0));
        element(document, name, "Surname").setTextContent(reservation.get(1));
        Element items = element(document, element(document, itinerary, "ItineraryInfo"), "ReservationItems");
        for (String flight : reservation.subList(2, reservation.size())) {
            String[] parts = flight.split(" ");
            Element air = element(document, element(document, items, "Item"), "Air");
            air.setAttribute("FlightNumber", parts[1]);
            air.setAttribute("DepartureDateTime", parts[4]);
            element(document, air, "DepartureAirport").setAttribute("LocationCode", parts[2]);
            element(document, air, "ArrivalAirport").setAttribute("LocationCode", parts[3]);
            element(document, air, "MarketingAirline").setAttribute("Code", parts[0]);
        }
        return response;
    }

    private static Element element(Document document, Object parent, String name) {
        Element element = document.createElementNS(OTA, name);
        if (parent instanceof Element) {
            ((Element) parent).appendChild(element);
        } else {
            @SuppressWarnings("unchecked")
            List<Object> any = (List<Object>) parent;
            any.add(element);
        }
        return element;
    }
}
