package com.dortanex.endpoints;

import static com.dortanex.endpoints.SoapPorts.port;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.soap.SOAPFaultException;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.corporate.integration.traveller.ContactChannel;
import com.dortanex.corporate.integration.traveller.PersistTravellerRequest;
import com.dortanex.corporate.integration.traveller.PersonName;
import com.dortanex.corporate.integration.traveller.PersonalInformation;
import com.dortanex.corporate.integration.travellersoap.TravellerPersistence;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.entities.NamePrefix;
import com.dortanex.transit._2008a.location.Distance;
import com.dortanex.transit._2008a.location.DistanceUnit;
import com.dortanex.transit._2008a.persistence.PersistQuoteRequest;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.CountNumberOfHotelsInProximityToRequest;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.ProximityLocator;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap.AccommodationManager;
import com.dortanex.transit._2015a.object.identification.AssociateIdentifiersRequest;
import com.dortanex.transit._2015a.object.identification.GetLinkedIdsRequest;
import com.dortanex.transit._2015a.object.identification.RealmObjectIdentifier;
import com.dortanex.transit._2015a.object.identification.RemoveAllLinksRequest;
import com.dortanex.transit._2015a.object.identification.service.soap.IdentifierMapping;

import entity.Merchants;
import entity.Title;
import entity.Trip;
import entity.TripStatus;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.location.GPSLocator;
import entity.location.Location;
import entity.tripRequirements.TripRequirements;
import entity.tripRequirements.TripRequirementsMapping;

/**
 * Calls the traveller persistence, quote persistence, accommodation manager, identifier mapping
 * and trip requirements endpoints over SOAP with data a new user would send.
 */
@RunWith(Arquillian.class)
public class NewUserEndpointsTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class);
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Resource
    private UserTransaction transaction;

    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    private <T> T store(T entity) throws Exception {
        transaction.begin();
        T stored = entityManager.merge(entity);
        transaction.commit();
        return stored;
    }

    /** The one title of that name, made when no other test has made it. */
    private void title(String name) throws Exception {
        transaction.begin();
        if (entityManager.createNamedQuery("Title.findByName").setParameter(1, name).getResultList().isEmpty()) {
            Title title = new Title();
            title.setTitle_name(name);
            entityManager.persist(title);
        }
        transaction.commit();
    }

    @Test
    public void travellerWithoutIdNumberIsCreatedOnceUnderTheDefaultCompany() throws Exception {
        title("Prof");
        PersonalInformation traveller = new PersonalInformation();
        PersonName name = new PersonName();
        name.setTitle(NamePrefix.PROF);
        name.setFirst("Ann" + suffix);
        name.setLast("Lee");
        traveller.setName(name);
        traveller.setBirthDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar(1980, 4, 17)));
        ContactChannel email = new ContactChannel();
        email.setUri("mailto:ann." + suffix + "@example.com");
        traveller.getContact().add(email);
        PersistTravellerRequest request = new PersistTravellerRequest();
        request.getPersonalInformation().add(traveller);

        TravellerPersistence persistence = port("TravellerPersistenceService/PersistTravellerImpl", TravellerPersistence.class);
        List<Long> created = persistence.persistTraveller(request).getTravellers();
        assertEquals(1, created.size());
        assertEquals(created, persistence.persistTraveller(request).getTravellers());
        assertEquals(Long.valueOf(6238), entityManager.createQuery(
                "select e.company.merchant_id from Person p join p.employmentDetails e where p.personId = ?1")
                .setParameter(1, created.get(0)).getSingleResult());
    }

    @Test
    public void quoteMarkedCheapestAndBenchmarkIsStoredInBoth() throws Exception {
        Quote cheap = new Quote();
        cheap.setId("cheap-" + suffix);
        cheap.setUri("http://quote.example/cheap-" + suffix);
        Quote other = new Quote();
        other.setId("other-" + suffix);
        other.setUri("http://quote.example/other-" + suffix);
        QuoteResponse response = new QuoteResponse();
        response.setUri("http://quote.example/response-" + suffix);
        response.getQuote().add(cheap);
        response.getQuote().add(other);
        response.getCheapest().add(cheap);
        response.getBenchmark().add(cheap);
        response.getBenchmark().add(other);
        PersistQuoteRequest request = new PersistQuoteRequest();
        request.setQuoteResponse(response);
        port("PersistenceService/PersistenceImpl", Persistence.class).persistQuote(request);

        String query = "select q.quoteId from QuoteResponse r join r.%s q where r.quoteResponseUri = ?1 order by q.quoteId";
        assertEquals(java.util.Collections.singletonList(cheap.getUri()),
                entityManager.createQuery(String.format(query, "cheapest")).setParameter(1, response.getUri()).getResultList());
        assertEquals(java.util.Arrays.asList(cheap.getUri(), other.getUri()),
                entityManager.createQuery(String.format(query, "benchmark")).setParameter(1, response.getUri()).getResultList());
    }

    @Test
    public void hotelsAreCountedWithinTheRadiusOfTheirExactPosition() throws Exception {
        java.util.Random random = new java.util.Random();
        BigDecimal latitude = new BigDecimal((random.nextInt(120) - 60) + ".4718");
        BigDecimal longitude = new BigDecimal((random.nextInt(340) - 170) + ".9863");
        GPSLocator gps = new GPSLocator();
        gps.setLatitude(latitude);
        gps.setLongitude(longitude);
        Location location = new Location();
        location.getLocators().add(gps);
        AccommodationProvider provider = new AccommodationProvider();
        provider.setUri("http://hotel.example/" + suffix);
        provider.setHotel(new Hotel("Hotel " + suffix, "By the sea"));
        provider.setLocation(location);
        store(provider);

        com.dortanex.transit._2008a.location.GPSLocator to = new com.dortanex.transit._2008a.location.GPSLocator();
        to.setLatitude(latitude.doubleValue());
        to.setLongitude(longitude.doubleValue());
        Distance within = new Distance();
        within.setMagnitude(0.05);
        within.setUnit(DistanceUnit.KM);
        ProximityLocator proximity = new ProximityLocator();
        proximity.setTo(to);
        proximity.setProximity(within);
        CountNumberOfHotelsInProximityToRequest request = new CountNumberOfHotelsInProximityToRequest();
        request.setProximityLocator(proximity);
        AccommodationManager manager = port("AccommodationManagerService/AccommodationManagerImpl", AccommodationManager.class);
        assertEquals(BigInteger.ONE, manager.countNumberOfHotelsInProximityToLocator(request).getCount());

        to.setLatitude(latitude.doubleValue() + 0.01);
        assertEquals(BigInteger.ZERO, manager.countNumberOfHotelsInProximityToLocator(request).getCount());
    }

    private RealmObjectIdentifier id(String id) {
        RealmObjectIdentifier identifier = new RealmObjectIdentifier();
        identifier.setId(id + "-" + suffix);
        identifier.setType("http://type.example/trip");
        identifier.setRealm("http://realm.example/" + id);
        return identifier;
    }

    @Test
    public void identifierWhoseLinksAreRemovedIsLinkedToNothingAndTheOthersStay() throws Exception {
        IdentifierMapping mapping = port("IdentifierMappingImpl", IdentifierMapping.class);
        AssociateIdentifiersRequest associate = new AssociateIdentifiersRequest();
        associate.getId().add(id("a"));
        associate.getId().add(id("b"));
        associate.getId().add(id("c"));
        mapping.associateIds(associate);

        RemoveAllLinksRequest remove = new RemoveAllLinksRequest();
        remove.setId(id("a"));
        mapping.removeIAllLinks(remove);

        GetLinkedIdsRequest linked = new GetLinkedIdsRequest();
        linked.setId(id("a"));
        assertTrue(mapping.getLinkedIds(linked).getOtherId().isEmpty());
        linked.setId(id("b"));
        List<RealmObjectIdentifier> others = mapping.getLinkedIds(linked).getOtherId();
        assertEquals(1, others.size());
        assertEquals("c-" + suffix, others.get(0).getId());
    }

    /** Trip requirements mapped to a new trip of the given status. */
    private String requirements(String status) throws Exception {
        transaction.begin();
        List<?> found = entityManager.createNamedQuery("TripStatus.getTripStatusByName").setParameter("name", status).getResultList();
        TripStatus tripStatus = found.isEmpty() ? new TripStatus() : (TripStatus) found.get(0);
        if (found.isEmpty()) {
            tripStatus.setName(status);
            entityManager.persist(tripStatus);
        }
        Merchants company = new Merchants();
        company.setCompany_name("Company " + UUID.randomUUID());
        entityManager.persist(company);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTripStatus(tripStatus);
        entityManager.persist(trip);
        TripRequirements requirements = new TripRequirements();
        requirements.setUri("http://company.example/corporateTravelRequest/" + UUID.randomUUID());
        entityManager.persist(requirements);
        TripRequirementsMapping mapping = new TripRequirementsMapping();
        mapping.setTripId(trip.getTrip_id());
        mapping.setCorporateTravelRequestUri(requirements.getUri());
        entityManager.persist(mapping);
        transaction.commit();
        return requirements.getUri();
    }

    private String remove(String uri) throws Exception {
        String request = "<t:removeTripRequirements xmlns:t='http://dortanex.com/transIT/2011A/tripRequirements'>"
                + "<arg0><t:uri>" + uri + "</t:uri></arg0></t:removeTripRequirements>";
        try {
            SoapPorts.dispatch("TripRequirementsManager").invoke(new StreamSource(new StringReader(request)));
            return null;
        } catch (SOAPFaultException fault) {
            return fault.getMessage();
        }
    }

    @Test
    public void tripRequirementsAreRemovedOnlyWhileTheirTripIsUnsubmitted() throws Exception {
        String unsubmitted = requirements("unsubmitted");
        assertEquals(null, remove(unsubmitted));
        assertEquals(null, entityManager.find(TripRequirements.class, unsubmitted));
        assertTrue(entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri").setParameter(1, unsubmitted).getResultList().isEmpty());

        String booked = requirements("Booked " + suffix);
        String fault = remove(booked);
        assertTrue(fault, fault.contains("in use"));
        assertTrue(entityManager.find(TripRequirements.class, booked) != null);

        fault = remove(unsubmitted);
        assertTrue(fault, fault.contains("No trip requirements"));
    }
}
