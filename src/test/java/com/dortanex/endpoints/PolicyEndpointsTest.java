/*
 * Checks the policy administration and lookup, trip requirements, identifier mapping, itinerary
 * filter and border classification endpoints of the deployed travel application. Each test sends a
 * request and asserts on the reply or on the typed fault that a bad request raises. Several tests
 * send one request object and then send it again, sometimes after changing it in place, to reach
 * the refused case. Only the border test writes fixtures, through the container's entity manager
 * in its own UserTransaction.
 */
package com.dortanex.endpoints;

import static com.dortanex.endpoints.SoapPorts.port;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.soap.SOAPFaultException;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.border.classification.CrossBorderRequest;
import com.dortanex.border.classification.CrossBorderStatus;
import com.dortanex.border.classification.service.soap.BorderClassification;
import com.dortanex.integration.itinerary.filter.DuplicateSubscriptionException;
import com.dortanex.integration.itinerary.filter.GetRelevantDestinationsRequest;
import com.dortanex.integration.itinerary.filter.ItineraryEvent;
import com.dortanex.integration.itinerary.filter.ItineraryEventFilter;
import com.dortanex.integration.itinerary.filter.ItineraryEventFilterAdmin;
import com.dortanex.integration.itinerary.filter.SubscribeTripToItineraryDestinationRequest;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClassAssertion;
import com.dortanex.transit._2011a.policy.Policy;
import com.dortanex.transit._2011a.policy.admin.CreatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.soap.PolicyAdministration;
import com.dortanex.transit._2011a.policy.admin.soap.PolicyGovernsNoEntities;
import com.dortanex.transit._2011a.policy.service.GetPolicyThatGovernsRequest;
import com.dortanex.transit._2011a.policy.service.soap.Policies;
import com.dortanex.transit._2015a.object.identification.AssociateIdentifiersRequest;
import com.dortanex.transit._2015a.object.identification.GetLinkedIdsRequest;
import com.dortanex.transit._2015a.object.identification.RealmObjectIdentifier;
import com.dortanex.transit._2015a.object.identification.service.soap.IdentifierMapping;
import com.dortanex.transit._2015a.object.identification.service.soap.InsufficientNumberOfIdentifiers;

/**
 * Calls the policy, trip requirements, identifier mapping, itinerary filter and border
 * classification endpoints over SOAP.
 */
@RunWith(Arquillian.class)
public class PolicyEndpointsTest {

    /**
     * Deploys the built war with SoapPorts added for the port and dispatch helpers.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class);
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Resource
    private UserTransaction transaction;

    /**
     * Eight random characters, new for each test instance, keeping URIs, names and ids apart from
     * other tests and runs.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    @Test
    public void createdPolicyGovernsItsEntity() throws Exception {
        Policy policy = new Policy();
        policy.setName("Policy " + suffix);
        policy.setActive(true);
        // The policy governs this test's company URI, which is the value looked up again below.
        policy.getGoverns().add("http://company.example/" + suffix);
        SeatClassAssertion economy = new SeatClassAssertion();
        economy.setMatch(BoundaryMatchOperator.EQUALS);
        // The single constraint requires exactly economy class.
        economy.setIndustryClass(IndustrySeatClass.ECONOMY);
        Constraint constraint = new Constraint();
        constraint.setName("Economy only");
        constraint.setRequirement(economy);
        policy.getConstraint().add(constraint);
        CreatePolicyRequest create = new CreatePolicyRequest();
        create.setPolicy(policy);
        PolicyAdministration administration = port("PolicyAdministrationImpl", PolicyAdministration.class);
        String uri = administration.createPolicy(create).getPolicyUri();

        GetPolicyThatGovernsRequest governs = new GetPolicyThatGovernsRequest();
        governs.setEntityUri("http://company.example/" + suffix);
        // Looking up by the governed entity URI must return the same policy, with the same URI and
        // name.
        Policy stored = port("PoliciesImpl", Policies.class).getPolicyThatGoverns(governs).getPolicy();
        assertEquals(uri, stored.getUri());
        assertEquals("Policy " + suffix, stored.getName());

        // Emptying the governed list and sending the same create request again must raise
        // PolicyGovernsNoEntities.
        policy.getGoverns().clear();
        try {
            administration.createPolicy(create);
            fail("policy that governs nothing created");
        } catch (PolicyGovernsNoEntities expected) {
        }
    }

    @Test
    public void tripRequirementsOfUnknownCompanyAreRefused() throws Exception {
        // The hand-written payload has an order, a company URL that no merchant has and an empty
        // required element; the fault message must name that URL as not known.
        String request = "<t:storeTripRequirements xmlns:t='http://dortanex.com/transIT/2011A/tripRequirements'"
                + " xmlns:c='http://dortanex.com/transIT/2008A/corporate' xmlns:x='http://dortanex.com/transIT/2008A'>"
                + "<arg0><t:corporateTravelRequest><c:order><c:orderNumber>O-" + suffix + "</c:orderNumber>"
                + "<c:company>http://company.example/unknown-" + suffix + "</c:company></c:order>"
                + "<c:travel><x:required/></c:travel></t:corporateTravelRequest></arg0></t:storeTripRequirements>";
        try {
            SoapPorts.dispatch("TripRequirementsManager").invoke(new StreamSource(new StringReader(request)));
            fail("trip requirements of an unknown company stored");
        } catch (SOAPFaultException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("unknown-" + suffix + " is not known"));
        }
    }

    /**
     * Uses id and realm as given, so callers add the suffix themselves.
     */
    private RealmObjectIdentifier id(String id, String realm) {
        RealmObjectIdentifier identifier = new RealmObjectIdentifier();
        identifier.setId(id);
        identifier.setType("http://type.example/trip");
        identifier.setRealm(realm);
        return identifier;
    }

    @Test
    public void associatedIdentifiersAreLinked() throws Exception {
        IdentifierMapping mapping = port("IdentifierMappingImpl", IdentifierMapping.class);
        AssociateIdentifiersRequest associate = new AssociateIdentifiersRequest();
        associate.getId().add(id("a-" + suffix, "http://realm.example/a"));
        associate.getId().add(id("b-" + suffix, "http://realm.example/b"));
        mapping.associateIds(associate);

        GetLinkedIdsRequest linked = new GetLinkedIdsRequest();
        linked.setId(id("a-" + suffix, "http://realm.example/a"));
        // Asking from a's side returns b only, not a itself.
        List<RealmObjectIdentifier> others = mapping.getLinkedIds(linked).getOtherId();
        assertEquals(1, others.size());
        assertEquals("b-" + suffix, others.get(0).getId());
        // a associated again with c has two rows in the group, and is still linked once to b and to c only
        associate.getId().set(1, id("c-" + suffix, "http://realm.example/c"));
        mapping.associateIds(associate);
        assertEquals(2, mapping.getLinkedIds(linked).getOtherId().size());

        // Leaves a single identifier, which the endpoint must refuse with
        // InsufficientNumberOfIdentifiers.
        associate.getId().remove(1);
        try {
            mapping.associateIds(associate);
            fail("a single identifier was associated");
        } catch (InsufficientNumberOfIdentifiers expected) {
        }
    }

    @Test
    public void subscribedDestinationIsRelevantToTheTrip() throws Exception {
        // The remainder of a long divided by 1e9 has a magnitude below 1e9, so Math.abs cannot
        // overflow and the id lies in 0..999,999,999; a remainder of -123, for example, gives 123.
        long tripId = Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L);
        SubscribeTripToItineraryDestinationRequest subscribe = new SubscribeTripToItineraryDestinationRequest();
        subscribe.setTrip_id(tripId);
        subscribe.setItineraryDestination("http://destination.example/" + suffix);
        ItineraryEventFilterAdmin admin = port("ItineraryEventFilterAdminImpl", ItineraryEventFilterAdmin.class);
        admin.subscribeTripToItineraryDestination(subscribe);

        ItineraryEvent event = new ItineraryEvent();
        // The event names the trip by its id as a string in a trips realm.
        event.setInternalTripId(id(Long.toString(tripId), "http://realm.example/trips"));
        GetRelevantDestinationsRequest relevant = new GetRelevantDestinationsRequest();
        relevant.setEvent(event);
        // The first destination returned must be the one just subscribed.
        assertEquals("http://destination.example/" + suffix,
                port("StoredItineraryEventFilter", ItineraryEventFilter.class).getRelevantDestinations(relevant).getDestination().get(0));

        try {
            // Subscribing the same trip to the same destination again must raise
            // DuplicateSubscriptionException.
            admin.subscribeTripToItineraryDestination(subscribe);
            fail("the same destination was subscribed twice");
        } catch (DuplicateSubscriptionException expected) {
        }
    }

    /**
     * Commits an airport row with code and country in its own transaction and returns a schema
     * airport that carries only the IATA code, so the country is held in the stored row alone.
     */
    private com.dortanex.transit._2008a.flight.Airport airport(String code, String country) throws Exception {
        entity.flight.Airport airport = new entity.flight.Airport();
        airport.setAirportCode(code);
        airport.setCountryCode(country);
        transaction.begin();
        entityManager.merge(airport);
        transaction.commit();
        com.dortanex.transit._2008a.flight.Airport location = new com.dortanex.transit._2008a.flight.Airport();
        location.setIataCode(code);
        return location;
    }

    @Test
    public void flightBetweenCountriesIsInternational() throws Exception {
        Flight flight = new Flight();
        // Each code is X or Y plus two uppercased hex characters of the suffix; suffix 3fa91c0d,
        // for example, gives X3F and Y3F.
        flight.setFrom(airport("X" + suffix.substring(0, 2).toUpperCase(), "ZA"));
        flight.setTo(airport("Y" + suffix.substring(0, 2).toUpperCase(), "GB"));
        CrossBorderRequest request = new CrossBorderRequest();
        request.setService(flight);
        // The airports lie in different countries, ZA and GB, so the flight must be classed
        // INTERNATIONAL.
        assertEquals(CrossBorderStatus.INTERNATIONAL,
                port("BorderClassificationService/BorderClassificationImpl", BorderClassification.class).crossBorder(request).getCrossBorderStatus());
    }
}
