/*
 * Exercises the deployed travel application's SOAP endpoints from inside the container, with each
 * test building the request a first-time user would send and then checking the outcome in the
 * shared database. Rows a test needs beforehand are written through the injected entity manager
 * inside a UserTransaction that the test begins and commits, so they are visible before the
 * endpoint is called. The random suffix keeps each test's data apart, and the helpers for
 * reference rows (titles, trip statuses) reuse a row of that name when another test has already
 * made it.
 */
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

import entity.MemberType;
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

    /**
     * Deploys the built war from target with SoapPorts added, so the port and dispatch helpers the
     * tests call are present in the deployment; the war must be built before the tests run.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class);
    }

    /**
     * Injected because the test runs inside the deployment; it reads what the endpoints wrote and,
     * inside the transactions below, writes the fixtures.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Bean-managed transaction used to commit fixtures before an endpoint is called.
     */
    @Resource
    private UserTransaction transaction;

    /**
     * Eight hex characters of a random UUID; JUnit makes a new instance for each test, so names,
     * URIs and e-mail addresses are unlikely to clash with other tests or earlier runs.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Merges in its own transaction and returns the managed copy that merge gives back; callers
     * must use the returned object, not the argument, to see generated ids.
     */
    private <T> T store(T entity) throws Exception {
        transaction.begin();
        T stored = entityManager.merge(entity);
        transaction.commit();
        return stored;
    }

    /** The one title of that name, made when no other test has made it. */
    private void title(String name) throws Exception {
        // The lookup and the persist share one transaction, so a new title is committed before the
        // endpoint is called.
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
        // Makes sure a Prof title row exists to match the PROF prefix set below.
        title("Prof");
        PersonalInformation traveller = new PersonalInformation();
        PersonName name = new PersonName();
        name.setTitle(NamePrefix.PROF);
        name.setFirst("Ann" + suffix);
        name.setLast("Lee");
        traveller.setName(name);
        // GregorianCalendar months are zero-based, so 4 is May: the birth date is 17 May 1980.
        traveller.setBirthDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar(1980, 4, 17)));
        ContactChannel email = new ContactChannel();
        email.setUri("mailto:ann." + suffix + "@example.com");
        traveller.getContact().add(email);
        PersistTravellerRequest request = new PersistTravellerRequest();
        // No ID number is set, so only name, birth date and e-mail describe this traveller.
        request.getPersonalInformation().add(traveller);

        TravellerPersistence persistence = port("TravellerPersistenceService/PersistTravellerImpl", TravellerPersistence.class);
        List<Long> created = persistence.persistTraveller(request).getTravellers();
        assertEquals(1, created.size());
        // Sending the identical request a second time must return the same single id, so no second
        // person was made for the same data.
        assertEquals(created, persistence.persistTraveller(request).getTravellers());
        // Follows the new person's employment details to its company and expects merchant id 6238.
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
        // Only the first quote is cheapest while both are benchmarks, so the cheap quote belongs
        // to both collections.
        response.getCheapest().add(cheap);
        response.getBenchmark().add(cheap);
        response.getBenchmark().add(other);
        PersistQuoteRequest request = new PersistQuoteRequest();
        request.setQuoteResponse(response);
        port("PersistenceService/PersistenceImpl", Persistence.class).persistQuote(request);

        // The %s is filled with the collection to join, cheapest or benchmark. The selected
        // quoteId values are compared with the quotes' URIs, so the stored id is expected to be
        // each quote's URI rather than its id field; ordering makes the list predictable, as
        // .../cheap-x sorts before .../other-x.
        String query = "select q.quoteId from QuoteResponse r join r.%s q where r.quoteResponseUri = ?1 order by q.quoteId";
        assertEquals(java.util.Collections.singletonList(cheap.getUri()),
                entityManager.createQuery(String.format(query, "cheapest")).setParameter(1, response.getUri()).getResultList());
        assertEquals(java.util.Arrays.asList(cheap.getUri(), other.getUri()),
                entityManager.createQuery(String.format(query, "benchmark")).setParameter(1, response.getUri()).getResultList());
    }

    @Test
    public void hotelsAreCountedWithinTheRadiusOfTheirExactPosition() throws Exception {
        // A random position makes it unlikely that hotels stored by earlier runs lie within the
        // radius.
        java.util.Random random = new java.util.Random();
        // The integer part is joined to the fraction as a string, so the fraction takes the
        // integer's sign: nextInt(120) - 60 is -60..59, giving for example -7.4718 or 12.4718.
        BigDecimal latitude = new BigDecimal((random.nextInt(120) - 60) + ".4718");
        // Same scheme for longitude: -170..169 with .9863 appended, from -170.9863 up to 169.9863.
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
        // Committed before the endpoint is asked, so the count can include this hotel.
        store(provider);

        // The request uses the schema's GPSLocator with doubles, converted from the same
        // BigDecimals so the point is the hotel's own position.
        com.dortanex.transit._2008a.location.GPSLocator to = new com.dortanex.transit._2008a.location.GPSLocator();
        to.setLatitude(latitude.doubleValue());
        to.setLongitude(longitude.doubleValue());
        Distance within = new Distance();
        // A radius of 0.05 km, that is 50 m.
        within.setMagnitude(0.05);
        within.setUnit(DistanceUnit.KM);
        ProximityLocator proximity = new ProximityLocator();
        proximity.setTo(to);
        proximity.setProximity(within);
        CountNumberOfHotelsInProximityToRequest request = new CountNumberOfHotelsInProximityToRequest();
        request.setProximityLocator(proximity);
        AccommodationManager manager = port("AccommodationManagerService/AccommodationManagerImpl", AccommodationManager.class);
        assertEquals(BigInteger.ONE, manager.countNumberOfHotelsInProximityToLocator(request).getCount());

        // Adding 0.01 degrees of latitude moves the point about 1.1 km north, far outside 50 m, so
        // the repeated request must count none.
        to.setLatitude(latitude.doubleValue() + 0.01);
        assertEquals(BigInteger.ZERO, manager.countNumberOfHotelsInProximityToLocator(request).getCount());
    }

    /**
     * The id carries this test's suffix and the realm ends with the given name, so two calls with
     * "a" give separate objects with equal values.
     */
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
        // Links a, b and c in one call.
        mapping.associateIds(associate);

        RemoveAllLinksRequest remove = new RemoveAllLinksRequest();
        remove.setId(id("a"));
        // Removes every link of a, and only of a.
        mapping.removeIAllLinks(remove);

        GetLinkedIdsRequest linked = new GetLinkedIdsRequest();
        linked.setId(id("a"));
        assertTrue(mapping.getLinkedIds(linked).getOtherId().isEmpty());
        linked.setId(id("b"));
        // b keeps its link to c but loses the one to a, so exactly one other id remains.
        List<RealmObjectIdentifier> others = mapping.getLinkedIds(linked).getOtherId();
        assertEquals(1, others.size());
        assertEquals("c-" + suffix, others.get(0).getId());
    }

    /** The one trip status of that name, made when no other test has made it; inside a transaction. */
    private TripStatus tripStatus(String status) {
        List<?> found = entityManager.createNamedQuery("TripStatus.getTripStatusByName").setParameter("name", status).getResultList();
        // The first match is reused; otherwise a new status is named and persisted, and only the
        // caller's commit writes it.
        TripStatus tripStatus = found.isEmpty() ? new TripStatus() : (TripStatus) found.get(0);
        if (found.isEmpty()) {
            tripStatus.setName(status);
            entityManager.persist(tripStatus);
        }
        return tripStatus;
    }

    /** Trip requirements mapped to a new trip of the given status. */
    private String requirements(String status) throws Exception {
        transaction.begin();
        // The status, company, trip, requirements and mapping share one transaction, committed at
        // the end so the endpoint sees the whole chain.
        TripStatus tripStatus = tripStatus(status);
        Merchants company = new Merchants();
        // A random company name gives each call its own company.
        company.setCompany_name("Company " + UUID.randomUUID());
        entityManager.persist(company);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTripStatus(tripStatus);
        entityManager.persist(trip);
        TripRequirements requirements = new TripRequirements();
        // The URI is random too, so two calls with the same status still get separate
        // requirements; the tests also use it as the key for entityManager.find.
        requirements.setUri("http://company.example/corporateTravelRequest/" + UUID.randomUUID());
        entityManager.persist(requirements);
        TripRequirementsMapping mapping = new TripRequirementsMapping();
        // The trip's id is read after persist and tied to the requirements' URI.
        mapping.setTripId(trip.getTrip_id());
        mapping.setCorporateTravelRequestUri(requirements.getUri());
        entityManager.persist(mapping);
        transaction.commit();
        return requirements.getUri();
    }

    private String remove(String... uris) throws Exception {
        // The payload is written by hand: each URI becomes one t:uri element inside arg0, in the
        // order given.
        String request = "<t:removeTripRequirements xmlns:t='http://dortanex.com/transIT/2011A/tripRequirements'>"
                + "<arg0><t:uri>" + String.join("</t:uri><t:uri>", uris) + "</t:uri></arg0></t:removeTripRequirements>";
        try {
            // Returns null when the call succeeds and the fault message when the endpoint refuses,
            // so callers can assert on either outcome.
            SoapPorts.dispatch("TripRequirementsManager").invoke(new StreamSource(new StringReader(request)));
            return null;
        } catch (SOAPFaultException fault) {
            return fault.getMessage();
        }
    }

    @Test
    public void tripRequirementsAreRemovedOnlyWhileTheirTripIsUnsubmitted() throws Exception {
        // Requirements whose trip is unsubmitted are removed, and afterwards both the requirements
        // row and its mapping are gone.
        String unsubmitted = requirements("unsubmitted");
        assertEquals(null, remove(unsubmitted));
        assertEquals(null, entityManager.find(TripRequirements.class, unsubmitted));
        assertTrue(entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri").setParameter(1, unsubmitted).getResultList().isEmpty());

        // A status named with the suffix is used by this trip alone; removal must fail with an
        // in-use fault and leave the row in place.
        String booked = requirements("Booked " + suffix);
        String fault = remove(booked);
        assertTrue(fault, fault.contains("in use"));
        assertTrue(entityManager.find(TripRequirements.class, booked) != null);

        // Removing requirements that were already removed is reported as unknown.
        fault = remove(unsubmitted);
        assertTrue(fault, fault.contains("No trip requirements"));

        // a refused request removes none of the requirements it names
        String kept = requirements("unsubmitted");
        assertTrue(remove(kept, booked).contains("in use"));
        assertTrue(remove(kept, unsubmitted).contains("No trip requirements"));
        // kept, which could be removed on its own, survives both refused batches.
        assertTrue(entityManager.find(TripRequirements.class, kept) != null);
    }

    /** Stores the requirements of a flight whose traveller is known by name, e-mail and employer only. */
    private void storeRequirements(String company, String order) throws Exception {
        // The e-mail and surname carry the suffix, so every call in one test describes the same
        // person, who has a two-hour flight and the company URL as employer.
        String request = "<t:storeTripRequirements xmlns:t='http://dortanex.com/transIT/2011A/tripRequirements'"
                + " xmlns:c='http://dortanex.com/transIT/2008A/corporate' xmlns:x='http://dortanex.com/transIT/2008A'"
                + " xmlns:e='http://dortanex.com/transIT/2008A/entities' xmlns:k='http://dortanex.com/transIT/2008A/contact'"
                + " xmlns:f='http://dortanex.com/transIT/2008A/flight' xmlns:tm='http://dortanex.com/transIT/2008A/time'"
                + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'><arg0><t:corporateTravelRequest>"
                + "<c:order><c:orderNumber>" + order + "</c:orderNumber><c:company>" + company + "</c:company></c:order>"
                + "<c:reason><c:reason>Meeting</c:reason></c:reason><c:travel><x:required><x:service xsi:type='f:Flight'>"
                + "<x:timeFrame xsi:type='tm:BoundedTimeFrame'>"
                + "<tm:commence xsi:type='tm:DateTimePoint'><tm:dateTime>2031-03-01T08:00:00Z</tm:dateTime></tm:commence>"
                + "<tm:complete xsi:type='tm:DateTimePoint'><tm:dateTime>2031-03-01T10:00:00Z</tm:dateTime></tm:complete></x:timeFrame>"
                + "<x:participant xsi:type='e:Person'><x:contact xsi:type='k:EMail'><k:address>nora." + suffix + "@example.com</k:address></x:contact>"
                + "<e:affiliation xsi:type='e:Employment'><e:employer>" + company + "</e:employer></e:affiliation>"
                + "<e:name><e:firstName>Nora</e:firstName><e:surName>Quinn" + suffix + "</e:surName></e:name></x:participant>"
                + "</x:service></x:required></c:travel></t:corporateTravelRequest></arg0></t:storeTripRequirements>";
        // A fault is not caught here, so it fails the calling test.
        SoapPorts.dispatch("TripRequirementsManager").invoke(new StreamSource(new StringReader(request)));
    }

    /** The id of the traveller of the company's order, who has this test's e-mail address. */
    private Object traveller(String company, String order) {
        // Joins trips to their traveller map by trip id and filters by order number, company URL
        // and this test's e-mail. getSingleResult throws when no row or several rows match, so
        // each call also checks that there is exactly one such traveller.
        return entityManager.createQuery("select p.personId from Trip t, TripTravellerMap m join m.person p join p.personalDetails c"
                + " where m.tripId = t.trip_id and t.travel_order_num = ?1 and t.company.url = ?2 and c.email = ?3")
                .setParameter(1, order).setParameter(2, company).setParameter(3, "nora." + suffix + "@example.com").getSingleResult();
    }

    @Test
    public void travellerKnownByNameAndEmailGetsAProfileThatTheNextTripFinds() throws Exception {
        // The reference rows and the company are committed together before any trip requirements
        // are sent.
        transaction.begin();
        // Ensures an unsubmitted trip status and an employee member type exist, creating either
        // one only when it is missing.
        tripStatus("unsubmitted");
        if (entityManager.createNamedQuery("MemberType.findByDescription").setParameter(1, "employee").getResultList().isEmpty()) {
            MemberType employee = new MemberType();
            employee.setDescription("employee");
            entityManager.persist(employee);
        }
        Merchants company = new Merchants();
        company.setCompany_name("Company " + suffix);
        // The requests pass this URL as both the company and the employer.
        company.setUrl("http://company.example/" + suffix + "/");
        entityManager.persist(company);
        transaction.commit();

        storeRequirements(company.getUrl(), "first");
        storeRequirements(company.getUrl(), "second");
        // Both orders must resolve to the same person id, so the second request reused the
        // traveller of the first instead of making another.
        assertEquals(traveller(company.getUrl(), "first"), traveller(company.getUrl(), "second"));
    }
}
