/*
 * Exercises the trip lifecycle in the deployed war through injected services. It covers creating a
 * trip through the facade, lookup by order number and by email, status changes, deletion rules,
 * agent reassignment, booking, moving a reservation onto a trip and creating a travel agent.
 * Before each test, setup ensures the status rows exist. It then creates a fresh company, a
 * traveller, an agency of that company, an agent and a cost centre, all suffixed with a random
 * key. Each test builds its own trip with createTrip, which reads those fields, so the setup steps
 * must run in their given order. Reference rows are inserted only if missing, because the database
 * may already hold them.
 */
package session.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import dataTransferObject.person.PersonDTO;
import dataTransferObject.trip.TripDTO;
import entity.Contact;
import entity.Employee;
import entity.Lob;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.Province;
import entity.Role;
import entity.Title;
import entity.Reservation;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.Trip;
import entity.TripStatus;
import session.facade.TripFacadeLocal;
import session.service.reservation.ReservationServiceLocal;
import session.service.reservation.ReservationUpdateRequest;
import session.service.reservation.UnknownReservationException;
import session.service.merchant.MerchantsServiceLocal;
import utility.CreateBasicCompanyDTO;
import utility.TravelAgentDTO;

/**
 * Trips: created from a trip DTO through the facade, found, re-statused, assigned and deleted
 * through the trip service as the container wires it.
 */
@RunWith(Arquillian.class)
public class TripsTest {

    /**
     * Deploys the pre-built target/travel.war unchanged.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    TripFacadeLocal tripFacade;
    @Inject
    TripServiceLocal trips;
    @Inject
    PersonServiceLocal persons;
    @Inject
    ReservationServiceLocal reservations;
    @Inject
    TravelAgentServiceLocal agents;
    @Inject
    MerchantsServiceLocal merchants;
    @PersistenceContext
    EntityManager em;
    @Resource
    UserTransaction tx;

    /**
     * Random suffix that keeps each test's company, people and order numbers unique.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);
    private Merchants company;
    private Person traveller;
    private TravelAgency agency;
    private TravelAgent agent;
    private Lob costCentre;
    /**
     * Id of the "unsubmitted" status, found or created in setup; tests use it to move a trip into
     * the state that deletion accepts.
     */
    private Long unsubmitted;

    /** The trip statuses that the trip service reads by id (0, a new trip's) and by name. */
    @Before
    public void referenceDataAndParties() throws Exception {
        tx.begin();
        // PostgreSQL insert that is skipped if a row already holds id 0; status 0, named approved,
        // is what a new trip starts with, which is why deleting a fresh trip fails below.
        em.createNativeQuery("insert into tripstatus (statusid, name) values (0, 'approved') on conflict do nothing").executeUpdate();
        // Looks the status up by name and persists it only when absent, so repeated runs reuse one
        // row; its id is read from the found or newly persisted entity.
        List<TripStatus> found = em.createNamedQuery("TripStatus.getTripStatusByName", TripStatus.class).setParameter("name", "unsubmitted").getResultList();
        if (found.isEmpty()) {
            TripStatus status = new TripStatus();
            status.setName("unsubmitted");
            em.persist(status);
            found = Collections.singletonList(status);
        }
        unsubmitted = found.get(0).getStatusId();
        tx.commit();
        // The company must be set before person() runs, because every Employee it builds points at
        // this field.
        CreateBasicCompanyDTO dto = new CreateBasicCompanyDTO();
        dto.setCompanyName("Tripco " + key);
        dto.setUrl("urn:company:trip" + key);
        company = merchants.createBasicMerchant(dto);
        traveller = person("traveller");
        tx.begin();
        agency = new TravelAgency();
        // The agency refers to a copy of the company loaded inside this transaction, not to the
        // object returned by the merchant service.
        agency.setCompany(em.find(Merchants.class, company.getMerchant_id()));
        em.persist(agency);
        tx.commit();
        // agent() reads the agency's id, so the agency must already be committed.
        agent = agent("agent");
        tx.begin();
        costCentre = new Lob();
        costCentre.setName("CC " + key);
        em.persist(costCentre);
        tx.commit();
    }

    /**
     * Creates a person for the role, then a TravelAgent in the setup agency whose member is the
     * member of that person's first contact, re-read inside this transaction.
     */
    private TravelAgent agent(String role) throws Exception {
        Person agentPerson = person(role);
        tx.begin();
        TravelAgent created = new TravelAgent();
        created.setTravelAgency(em.find(TravelAgency.class, agency.getAgencyID()));
        created.setMember(em.find(Person.class, agentPerson.getPersonId()).getPersonalDetails().get(0).getMember());
        em.persist(created);
        tx.commit();
        return created;
    }

    private Person person(String role) throws Exception {
        Members member = new Members();
        member.setUsername(role + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname(role);
        contact.setSname(key);
        contact.setEmail(role + "." + key + "@example.com");
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setCompany(company);
        employee.setMember(member);
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        return persons.createPerson(person, null);
    }

    /**
     * Ids go into the DTO as strings, the requestor is an empty PersonDTO, and the travellers list
     * holds only the setup traveller; the facade returns the new trip's id.
     */
    private Long createTrip(String orderNumber) throws Exception {
        PersonDTO travellerDTO = new PersonDTO();
        travellerDTO.setPersonId(traveller.getPersonId().toString());
        TripDTO dto = new TripDTO();
        dto.setStartDate("2031-03-01");
        dto.setEndDate("2031-03-04");
        dto.setTripType("MEETING");
        dto.setTripReason("Audit");
        dto.setTripCostCentreId(costCentre.getLobid().toString());
        dto.setRequestor(new PersonDTO());
        dto.setTravellers(new ArrayList<>(Collections.singletonList(travellerDTO)));
        dto.setAgentId(agent.getAgentID().toString());
        dto.setCompanyId(company.getMerchant_id().toString());
        dto.setOrderNumber(orderNumber);
        return tripFacade.createTripFromTripDTO(dto);
    }

    @Test
    public void tripIsCreatedAndFoundByOrderNumber() throws Exception {
        Long tripId = createTrip("ORD" + key);

        TripDTO details = tripFacade.getTripDetails(tripId);
        assertEquals("ORD" + key, details.getOrderNumber());
        assertEquals(costCentre.getName(), details.getTripCostCentreName());
        assertEquals(traveller.getPersonId().toString(), details.getTravellers().get(0).getPersonId());
        // Positional parameters are the trip's end date, the company id and the traveller's person
        // id. Each result row is an array whose second element is the traveller's Contact.
        List<Object[]> pairs = em.createNamedQuery("Trip.findAllTripsForRequester").setParameter(1, em.find(Trip.class, tripId).getEnd_date())
                .setParameter(2, company.getMerchant_id()).setParameter(3, traveller.getPersonId()).getResultList();
        assertEquals(1, pairs.size());
        assertEquals(traveller.getPersonalDetails().get(0).getContact_id(), ((Contact) pairs.get(0)[1]).getContact_id());

        assertEquals(tripId, trips.getTripFromCompanyURIAndOrderNumber("ORD" + key, company.getUrl()).getTrip_id());
        FindTripByOrderNumberAndEmailRequest byEmail = new FindTripByOrderNumberAndEmailRequest();
        byEmail.setOrderNumber("ORD" + key);
        byEmail.setEmailAddress("traveller." + key + "@example.com");
        // The service's id collection is copied into a list so it can be compared with a
        // one-element list.
        assertEquals(Collections.singletonList(tripId), new ArrayList<>(trips.findTripByOrderNumberAndEmail(byEmail).getMatchingTripIds()));
        try {
            trips.getTripFromCompanyURIAndOrderNumber("NONE" + key, company.getUrl());
            fail("unknown order found");
        } catch (UnkownOrderException expected) {
        }
    }

    @Test
    public void tripStatusChangesOnlyToKnownStatus() throws Exception {
        Long tripId = createTrip("ST" + key);
        UpdateTripStatusRequest request = new UpdateTripStatusRequest();
        request.setTripId(tripId);
        request.setTripStatusId(unsubmitted);
        trips.updateTripStatus(request);
        assertEquals("unsubmitted", trips.getTrip(tripId).getTripStatus().getName());

        // Long.MAX_VALUE is used as an id no row holds; the trip id is still valid here, so the
        // status check alone is exercised.
        request.setTripStatusId(Long.MAX_VALUE);
        try {
            trips.updateTripStatus(request);
            fail("unknown status accepted");
        } catch (UnknownTripStatus expected) {
        }
        // Both ids are now unknown and UnknownTrip is expected, so the trip has to be checked
        // before the status.
        request.setTripId(Long.MAX_VALUE);
        try {
            trips.updateTripStatus(request);
            fail("unknown trip accepted");
        } catch (UnknownTrip expected) {
        }
    }

    @Test
    public void onlyUnsubmittedTripOfTheConsultantIsDeleted() throws Exception {
        Long tripId = createTrip("DEL" + key);
        DeleteTripRequest delete = new DeleteTripRequest();
        delete.setTripId(tripId);
        delete.setConsultantId(agent.getAgentID());
        // The trip still has its initial status 0, so deletion is refused before the consultant is
        // even considered.
        try {
            trips.deleteTrip(delete);
            fail("approved trip deleted");
        } catch (CanNotBeDeleted expected) {
        }
        UpdateTripStatusRequest unsubmit = new UpdateTripStatusRequest();
        unsubmit.setTripId(tripId);
        unsubmit.setTripStatusId(unsubmitted);
        trips.updateTripStatus(unsubmit);
        // Once the trip is unsubmitted, a consultant id that matches no agent must be refused.
        delete.setConsultantId(Long.MAX_VALUE);
        try {
            trips.deleteTrip(delete);
            fail("trip deleted by another consultant");
        } catch (NotAuthorizedToDeleteTrip expected) {
        }
        delete.setConsultantId(agent.getAgentID());
        trips.deleteTrip(delete);
        assertNull(em.find(Trip.class, tripId));
    }

    @Test
    public void tripIsReassignedToAnotherAgentAndUnassigned() throws Exception {
        Long tripId = createTrip("AS" + key);
        TravelAgent other = agent("other");
        // Moves the trip from the setup agent to a newly created one; the third argument is the
        // setup agent's member id as a string.
        trips.assignTravelAgentToTrip(Collections.singletonList(tripId), other.getAgentID(), agent.getMember().getMember_id().toString());

        DetermineCurrentlyAssignedAgentForTripRequest request = new DetermineCurrentlyAssignedAgentForTripRequest(tripId);
        DetermineCurrentlyAssignedAgentForTripResponse assigned = trips.determineCurrentlyAssignedAgentForTrip(request);
        assertEquals(other.getAgentID(), assigned.getTravelAgent().getAgentID());
        // The first name was stored as "other", yet the response is expected to carry it
        // capitalised as "Other".
        assertEquals("Other", assigned.getPersonInfo().getPersonalDetails().get(0).getFname());
        assertNotNull(trips.getTrip(tripId).getBookerEmployee());

        // After unassigning, both the stored trip and the lookup report no agent.
        trips.unAssignTravelAgentFromTrip(tripId);
        assertNull(trips.getTrip(tripId).getTravelAgent());
        assertNull(trips.determineCurrentlyAssignedAgentForTrip(request).getTravelAgent());
    }

    @Test
    public void tripIsMarkedAsBooked() throws Exception {
        tx.begin();
        // Inserts status 9, "booked", with a fixed id, then sets the serial sequence to at least
        // 9. If the highest statusid were 3, setval would set 9 and the next generated id would be
        // 10, so a sequence-drawn insert cannot collide with 9.
        em.createNativeQuery("insert into tripstatus (statusid, name) values (9, 'booked') on conflict do nothing").executeUpdate();
        em.createNativeQuery("select setval(pg_get_serial_sequence('tripstatus', 'statusid'), greatest((select max(statusid) from tripstatus), 9))").getResultList();
        tx.commit();
        Long tripId = createTrip("BK" + key);

        trips.markTripAsBooked(new MarkTripAsBookedRequest(tripId, agent.getMember().getMember_id()));
        Trip booked = trips.getTrip(tripId);
        // Booking is expected to set status id 9 and record a completion date.
        assertEquals(Long.valueOf(9), booked.getTripStatus().getStatusId());
        assertNotNull(booked.getLastCompletedDate());
    }

    @Test
    public void reservationIsMovedToAnExistingTripOnly() throws Exception {
        Long tripId = createTrip("RS" + key);
        // An empty reservation gets an id on persist and has no trip yet.
        Reservation reservation = new Reservation();
        tx.begin();
        em.persist(reservation);
        tx.commit();

        ReservationUpdateRequest request = new ReservationUpdateRequest();
        request.setTripId(tripId);
        request.setReservationId(reservation.getReservationId());
        assertTrue(reservations.updateReservationTrip(request).isReservationUpdateSuccess());
        assertEquals(tripId, em.find(Reservation.class, reservation.getReservationId()).getTrip_id());

        // With a valid trip and an unknown reservation, the reservation exception is raised.
        request.setReservationId(Long.MAX_VALUE);
        try {
            reservations.updateReservationTrip(request);
            fail("unknown reservation moved");
        } catch (UnknownReservationException expected) {
        }
        // With both ids unknown, UnknownTrip is expected, so the trip is checked first.
        request.setTripId(Long.MAX_VALUE);
        try {
            reservations.updateReservationTrip(request);
            fail("reservation moved to unknown trip");
        } catch (UnknownTrip expected) {
        }
    }

    @Test
    public void travelAgentIsCreatedInTheCompanysAgencyWithTheAgentRole() throws Exception {
        tx.begin();
        // The travel agent role is created only if none exists; the title and province are new for
        // each run.
        if (em.createNamedQuery("Role.findByName").setParameter(1, "travel agent").getResultList().isEmpty()) {
            Role role = new Role();
            role.setName("travel agent");
            em.persist(role);
        }
        Title title = new Title();
        title.setTitle_name("Mx" + key);
        em.persist(title);
        Province province = new Province();
        province.setName("Province " + key);
        em.persist(province);
        tx.commit();
        Members member = new Members();
        member.setUsername("new" + key);
        member.setPassword("secret");
        Contact contact = new Contact();
        contact.setFname("Nia");
        contact.setSname(key);
        contact.setTitle(title);
        contact.setProvince(province);
        TravelAgentDTO dto = new TravelAgentDTO();
        dto.setMembers(member);
        dto.setContact(contact);
        dto.setCompanyId(company.getMerchant_id());
        dto.setAdminType(false);
        // Only the company id is passed; the assertion below expects the agent to land in the
        // agency that setup created for that company.
        agents.createTravelAgent(dto);

        // Reads the id from the same Members object that was put into the DTO, so the lookup
        // relies on the service assigning the id to that object.
        TravelAgent created = agents.findAgentByMemberId(member.getMember_id());
        assertEquals(agency.getAgencyID(), created.getTravelAgency().getAgencyID());
        // Expects exactly one role row for the new member, named "travel agent".
        assertEquals(Collections.singletonList("travel agent"),
                em.createQuery("select a.role.name from MemberRole a where a.member.member_id = ?1").setParameter(1, member.getMember_id()).getResultList());
    }
}
