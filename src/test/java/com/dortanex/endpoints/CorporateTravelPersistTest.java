package com.dortanex.endpoints;

import static com.dortanex.endpoints.SoapPorts.port;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.ws.soap.SOAPFaultException;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.costCentre.CostCentreService;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.TravelRequirement;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.corporate.CompanyComponentInfo;
import com.dortanex.transit._2008a.corporate.CompanyCostAllocation;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.EventType;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.corporate.Reason;
import com.dortanex.transit._2008a.corporatetravelpersist.CorporateTravelPersist;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.location.NamedAddress;
import com.dortanex.transit._2008a.rental.Car;
import com.dortanex.transit._2008a.rental.Transmission;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import entity.Contact;
import entity.Employee;
import entity.Members;
import entity.Merchants;
import entity.Trip;
import entity.TripTravellerMap;
import session.service.CreateCostCentreRequest;
import session.service.PersonServiceLocal;
import session.service.TripServiceLocal;
import session.service.UnkownOrderException;
import session.service.merchant.MerchantsServiceLocal;
import utility.CreateBasicCompanyDTO;
import utility.person.URIManager;

/**
 * A corporate travel request of a known company stored through the CorporateTravelPersist SOAP
 * port: its trip, traveller and one request for each flight, hotel and car.
 */
@RunWith(Arquillian.class)
public class CorporateTravelPersistTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class);
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Inject
    private MerchantsServiceLocal merchants;

    @Inject
    private PersonServiceLocal persons;

    @Inject
    private CostCentreService costCentres;

    @Inject
    private TripServiceLocal trips;

    private final String key = UUID.randomUUID().toString().substring(0, 8);

    private String personUri(Merchants company, String name) throws Exception {
        Members member = new Members();
        member.setUsername(name + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname(name);
        contact.setSname(key);
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setCompany(company);
        employee.setMember(member);
        entity.Person person = new entity.Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        return URIManager.generatePersonURI(persons.createPerson(person, null).getPersonId());
    }

    private static <S extends Service> S during(S service, String from, String to, String travellerUri) throws Exception {
        BoundedTimeFrame timeFrame = new BoundedTimeFrame();
        DateTimePoint commence = new DateTimePoint();
        commence.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(from));
        timeFrame.setCommence(commence);
        DateTimePoint complete = new DateTimePoint();
        complete.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(to));
        timeFrame.setComplete(complete);
        service.setTimeFrame(timeFrame);
        Person traveller = new Person();
        traveller.setUri(travellerUri);
        service.getParticipant().add(traveller);
        return service;
    }

    private static Airport airport(String iataCode) {
        Airport airport = new Airport();
        airport.setIataCode(iataCode);
        return airport;
    }

    private static com.dortanex.transit._2008a.Location place(String locale) {
        NamedAddress address = new NamedAddress();
        address.setLocale(locale);
        com.dortanex.transit._2008a.Location location = new com.dortanex.transit._2008a.Location();
        location.getLocator().add(address);
        return location;
    }

    @Test
    public void travelRequestOfAKnownCompanyStoresTheTripAndItsRequests() throws Exception {
        CreateBasicCompanyDTO dto = new CreateBasicCompanyDTO();
        dto.setCompanyName("Persistco " + key);
        dto.setUrl("urn:company:persist" + key);
        Merchants company = merchants.createBasicMerchant(dto);
        costCentres.createCostCentre(new CreateCostCentreRequest("CC " + key, "Sales", company.getUrl()));
        String traveller = personUri(company, "traveller");

        Flight flight = during(new Flight(), "2031-05-04T08:30:00", "2031-05-04T10:30:00", traveller);
        flight.setFrom(airport("JNB"));
        flight.setTo(airport("CPT"));
        flight.setNumber("SA303");
        Accomodation hotel = during(new Accomodation(), "2031-05-04T14:00:00", "2031-05-06T10:00:00", traveller);
        com.dortanex.transit._2008a.ServiceProvider provider = new com.dortanex.transit._2008a.ServiceProvider();
        provider.setUri("http://hotel.example/" + key);
        hotel.setServiceProvider(provider);
        VehicleHire car = during(new VehicleHire(), "2031-05-04T11:00:00", "2031-05-06T09:00:00", traveller);
        Car vehicle = new Car();
        vehicle.setTransmission(Transmission.AUTOMATIC);
        car.setVehicle(vehicle);
        car.setFrom(place("Cape Town Airport"));
        car.setTo(place("Cape Town Airport"));

        CorporateTravelRequest request = new CorporateTravelRequest();
        Order order = new Order();
        order.setOrderNumber("O-" + key);
        order.setCompany(company.getUrl());
        request.getOrder().add(order);
        Reason reason = new Reason();
        reason.setReason("Audit");
        reason.setEventType(EventType.MEETING);
        request.setReason(reason);
        Person requestor = new Person();
        requestor.setUri(personUri(company, "booker"));
        request.setRequestor(requestor);
        CompanyComponentInfo costCentre = new CompanyComponentInfo();
        costCentre.setName("CC " + key);
        CompanyCostAllocation allocation = new CompanyCostAllocation();
        allocation.setPaymentResponsibility(costCentre);
        request.getCostAllocation().add(allocation);
        TravelRequirement travel = new TravelRequirement();
        travel.setRequired(new Itinerary());
        travel.getRequired().getService().add(flight);
        travel.getRequired().getService().add(hotel);
        travel.getRequired().getService().add(car);
        request.setTravel(travel);

        CorporateTravelPersist persist = port("CorporateTravelPersistService/CorporateTravelPersistImpl", CorporateTravelPersist.class);
        persist.persistCorporateTravelRequest(request);

        Trip trip = trips.getTripFromCompanyURIAndOrderNumber("O-" + key, company.getUrl());
        assertEquals("Audit", trip.getTrip_reason());
        assertEquals("CC " + key, trip.getItem().getCostCentre().getName());
        Long tripId = trip.getTrip_id();
        TripTravellerMap travellerMap = entityManager.createQuery("select m from TripTravellerMap m where m.tripId = :trip", TripTravellerMap.class)
                .setParameter("trip", tripId).getSingleResult();
        assertEquals(traveller, URIManager.generatePersonURI(travellerMap.getPerson().getPersonId()));
        List<entity.flight.FlightRequest> flights = entityManager.createQuery("select f from FlightRequest f where f.tripID = :trip", entity.flight.FlightRequest.class)
                .setParameter("trip", tripId).getResultList();
        assertEquals(1, flights.size());
        assertEquals("JNB", flights.get(0).getDeparturePoint());
        entity.accommodation.AccomodationRequest stay = entityManager.createQuery("select a from AccomodationRequest a where a.tripID = :trip", entity.accommodation.AccomodationRequest.class)
                .setParameter("trip", tripId).getSingleResult();
        assertEquals(provider.getUri(), stay.getHotelName());
        assertEquals(Integer.valueOf(1), stay.getDays());
        entity.carRental.CarHireRequest hire = entityManager.createQuery("select c from CarHireRequest c where c.tripID = :trip", entity.carRental.CarHireRequest.class)
                .setParameter("trip", tripId).getSingleResult();
        assertEquals("Cape Town Airport", hire.getPickupLocation());
        assertEquals(Transmission.AUTOMATIC.toString(), hire.getTransmission());

        // a traveller without a URI is refused, and nothing is stored under the order
        order.setOrderNumber("N-" + key);
        flight.getParticipant().get(0).setUri(null);
        try {
            persist.persistCorporateTravelRequest(request);
            fail("a traveller without a URI was accepted");
        } catch (SOAPFaultException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("InsufficientInformationException"));
        }
        try {
            trips.getTripFromCompanyURIAndOrderNumber("N-" + key, company.getUrl());
            fail("a refused request stored a trip");
        } catch (UnkownOrderException expected) {
        }
    }
}
