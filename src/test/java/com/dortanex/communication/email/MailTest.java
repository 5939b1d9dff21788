/*
 * Integration tests that run inside an Arquillian deployment, make the travel application send
 * e-mail through one of its services or CDI events, and then read the result back over IMAP. Each
 * test builds its own data through the injected EntityManager under the UserTransaction, triggers
 * one send, and then polls the recipient's mailbox with awaitMail. Addresses, subjects and order
 * numbers carry a random suffix, so mail left by earlier runs or other tests does not match. The
 * helpers company and trip persist fixtures, count and awaitMail open a new IMAP store for each
 * look, and text joins a message's text parts so assertions can check its content.
 */
package com.dortanex.communication.email;

import static com.dortanex.endpoints.SoapPorts.port;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.inject.Inject;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.approval.ApprovalSubmissions;
import com.dortanex.approval.ApprovalSubmissionsRequest;
import com.dortanex.approval.events.ApproverResponded;
import com.dortanex.approval.events.ConclusionQualifier;
import com.dortanex.approval.responseToRequester.CommunicateApprovalResponseToRequester;
import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.client.approval.ApprovalResult;
import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.callback.service.ApprovalRefusal;
import com.dortanex.client.approval.callback.service.SubmitApprovalRefusedRequest;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;
import com.dortanex.endpoints.SoapPorts;
import com.dortanex.hotel.EmailHotelVouchersRequest;
import com.dortanex.requisition.consultantAssistance.CloseRequestForConsultantAssistanceRequest;
import com.dortanex.requisition.consultantAssistance.ConsultantAssistance;
import com.dortanex.requisition.consultantAssistance.RequestConsultantAssistanceRequest;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.trip.OptionalWorkflowStep;
import com.dortanex.trip.workflow.subscription.OptionalWorkflowStepSubscription;

import entity.BookingEngine;
import entity.Contact;
import entity.ContactDetail;
import entity.Members;
import entity.Merchants;
import entity.Reservation;
import entity.ResStatusTable;
import entity.TravelAgent;
import entity.TravelAgency;
import entity.Trip;
import entity.TripStatus;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.MeansOfBookingHotel;
import entity.location.GPSLocator;
import entity.location.Location;
import entity.tripRequirements.TripRequirementsMapping;
import session.bookingConfirmation.builder.SupplierBookingConfirmationBuilder;
import session.facade.TripFacadeLocal;
import session.service.HotelServiceLocal;
import session.service.TravelAgencyServiceLocal;
import session.service.subscription.ApprovalTravelBookerSubscriptionCreateRequest;
import session.service.subscription.ApprovalTravelBookerSubscriptionServiceLocal;

/**
 * The program's e-mails, sent through the SMTP server that bin/travel starts (GreenMail) and read
 * back from it over IMAP: each recipient has its own mailbox there.
 */
@RunWith(Arquillian.class)
public class MailTest {

    @Deployment
    public static WebArchive travelWar() {
        // The deployed archive is the already-built application from target/travel.war, with
        // SoapPorts added so the statically imported port helper resolves inside the container.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class);
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Resource
    private UserTransaction transaction;

    @EJB
    private EmailSender emailSender;

    @EJB
    private TripFacadeLocal tripFacade;

    @EJB
    private ConsultantAssistance consultantAssistance;

    @Inject
    private TravelAgencyServiceLocal agencies;

    @Inject
    private ApprovalTravelBookerSubscriptionServiceLocal subscriptions;

    @Inject
    @Any
    private Event<ApproverResponded> approverResponded;

    @EJB
    private ApprovalSubmissions approvalSubmissions;

    @Inject
    private CommunicateApprovalResponseToRequester communicateApprovalResponseToRequester;

    @EJB
    private SupplierBookingConfirmationBuilder bookingConfirmationBuilder;

    @EJB
    private HotelServiceLocal hotels;

    /**
     * Takes the first eight characters of a random UUID. JUnit 4 creates a new instance for each
     * test method, so each test gets its own suffix.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    @Test
    public void emailSenderEndpointDeliversTheMessage() throws Exception {
        SendEmailRequest request = new SendEmailRequest();
        request.setSubject("Trip " + suffix);
        request.setMessage(new PlainTextMessage("Your flight leaves at 09:40 (" + suffix + ")"));
        request.setFrom(new EmailAddress("travel@example.com"));
        request.setToRecipients(Collections.singletonList(new EmailAddress("ann." + suffix + "@example.com")));
        // Sends through the EmailSenderTimerBased SOAP port rather than the injected EJB, so the
        // web-service path is exercised. Delivery is then awaited for up to 30 seconds.
        port("EmailSenderTimerBased", EmailSender.class).sendEmail(request);

        // The suffix appears in the subject, so the marker matches this test's mail even in a
        // mailbox reused across runs.
        MimeMessage mail = awaitMail("ann." + suffix + "@example.com", suffix, 30);
        assertEquals("Trip " + suffix, mail.getSubject());
        assertEquals("travel@example.com", ((InternetAddress) mail.getFrom()[0]).getAddress());
        assertTrue(text(mail).contains("leaves at 09:40 (" + suffix + ")"));
    }

    /** A send that fails (no SMTP server at the port) is sent again by the timer two minutes later. */
    @Test
    public void failedSendIsRetriedByTheTimer() throws Exception {
        // Keeps the real port so the finally block can restore it. The test relies on
        // mail.smtp.port being set as a system property.
        String port = System.getProperty("mail.smtp.port");
        SendEmailRequest request = new SendEmailRequest();
        request.setSubject("Retry " + suffix);
        request.setMessage(new PlainTextMessage("second attempt"));
        request.setToRecipients(Collections.singletonList(new EmailAddress("retry." + suffix + "@example.com")));
        // the mail session reads the system properties when it connects
        System.setProperty("mail.smtp.port", "1");
        try {
            emailSender.sendEmail(request);
            // Five seconds give the first attempt time to connect and fail while the port is still
            // 1. The finally block then restores the real port for the retry and for the other
            // tests.
            Thread.sleep(5000);
        } finally {
            System.setProperty("mail.smtp.port", port);
        }
        // An empty mailbox shows that the first attempt delivered nothing.
        assertEquals(0, count("retry." + suffix + "@example.com"));
        // Waits 150 seconds, which covers the two-minute retry delay plus some slack.
        assertEquals("Retry " + suffix, awaitMail("retry." + suffix + "@example.com", suffix, 150).getSubject());
    }

    @Test
    public void smsIsMailedToTheProvidersGateway() throws Exception {
        // The number is "+2782" followed by up to seven digits. For example, bits % 10000000 of
        // -4567 gives 4567 and the number "+27824567". The remainder is always below 10,000,000 in
        // magnitude, so Math.abs cannot overflow here.
        String number = "+2782" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 10000000);
        // The text is 7 + 8 + 12 + 160 = 187 characters. That is over 160, so the gateway mail is
        // expected to ask for two concatenated parts (concat:2).
        String text = "Flight " + suffix + " is delayed " + String.join("", Collections.nCopies(160, "."));
        // The entry splits the number after its first five characters with a comma. The expected
        // body holds "to:" followed by the unsplit number, so the service joins the parts back
        // together.
        tripFacade.sendTripItinerySMS(new ArrayList<>(Arrays.asList(number.substring(0, 5) + "," + number.substring(5))), text, "clickatell");

        // The gateway mailbox is shared by every run, so the unique number is the marker, not just
        // any mail to that address.
        String body = text(awaitMail("sms@messaging.clickatell.com", "to:" + number, 30));
        // The body is passed as the assertion message so a failure shows what was actually sent.
        assertTrue(body, body.contains("api_id:CLICKATELL_API_ID"));
        assertTrue(body, body.contains("text: " + text));
        assertTrue(body, body.contains("concat:2"));
    }

    @Test
    public void consultantAssistanceRequestIsMailedToTheCompanysAddress() throws Exception {
        // No transaction is active here, so the company helper commits this company in its own
        // transaction.
        Merchants company = company("Assisted");
        transaction.begin();
        // Inside the open transaction, the company helper joins it instead of starting another.
        Merchants agencyCompany = company("Agency");
        TravelAgency agency = new TravelAgency();
        agency.setCompany(entityManager.merge(agencyCompany));
        entityManager.persist(agency);
        // Committing before the service calls lets those calls see the agency and its generated
        // id.
        transaction.commit();
        agencies.linkTravelAgencyToCompany(agency.getAgencyID(), company.getMerchant_id());
        consultantAssistance.setConsultantAssistanceEnabled(company.getMerchant_id(), true);
        consultantAssistance.addNotificationEmailAddressForConsultantAssistance(company.getMerchant_id(), "desk." + suffix + "@example.com");
        Trip trip = trip(company, "Unsubmitted " + suffix);
        transaction.begin();
        entity.Person requester = new entity.Person();
        Contact requesterContact = new Contact();
        requesterContact.setEmail("requester." + suffix + "@example.com");
        // The requester's contact e-mail is where the notice of closing is sent.
        requester.getPersonalDetails().add(requesterContact);
        entityManager.persist(requester);
        entityManager.find(Trip.class, trip.getTrip_id()).setRequester(requester);
        Members consultant = new Members();
        consultant.setUsername("consultant" + suffix);
        Contact consultantContact = new Contact();
        consultantContact.setMember(consultant);
        consultantContact.setFname("Cleo");
        consultantContact.setSname("Marsh");
        consultantContact.setEmail("consultant." + suffix + "@example.com");
        // Only the contact is persisted explicitly. The consultant id used when closing is read
        // from the same Members object.
        entityManager.persist(consultantContact);
        transaction.commit();

        RequestConsultantAssistanceRequest request = new RequestConsultantAssistanceRequest();
        request.setTripId(trip.getTrip_id());
        request.setMessageToConsultant("Window seat <please>");
        // The reference number comes back as a string and is parsed to a Long when the request is
        // closed.
        String reference = consultantAssistance.requestConsultantAssistance(request).getReferenceNumber();

        // An empty marker matches the first mail found. That is enough because the desk address is
        // unique to this test.
        MimeMessage mail = awaitMail("desk." + suffix + "@example.com", "", 30);
        assertEquals("TripDesk: Consultant assistance request, order " + trip.getTravel_order_num(), mail.getSubject());
        // The angle brackets arrive escaped as HTML entities, so the user's text is escaped in the
        // mail body.
        assertTrue(text(mail), text(mail).contains("Window seat &lt;please&gt;"));

        // Closing the request with the consultant's id triggers the second mail, which goes to the
        // trip's requester.
        consultantAssistance.closeRequestForConsultantAssistance(new CloseRequestForConsultantAssistanceRequest(
                Long.valueOf(reference), consultant.getMember_id(), "Done"));
        mail = awaitMail("requester." + suffix + "@example.com", "", 30);
        assertEquals("Assistance has been provided for your trip with order number " + trip.getTravel_order_num(), mail.getSubject());
        // The closing mail names the consultant and gives their address in parentheses.
        assertTrue(text(mail), text(mail).contains("Cleo Marsh (consultant." + suffix + "@example.com)"));
    }

    @Test
    public void approvedRequestIsMailedToTheCompanysBookers() throws Exception {
        Merchants company = company("Approved");
        ApprovalTravelBookerSubscriptionCreateRequest subscription = new ApprovalTravelBookerSubscriptionCreateRequest();
        subscription.setMerchantId(company.getMerchant_id());
        subscription.setEmail("booker." + suffix + "@example.com");
        subscription.setName("Booker");
        subscriptions.addApprovalTravelBookerSubscription(subscription);

        CorporateTravelRequest travelRequest = new CorporateTravelRequest();
        // The order's company is the company's unique URL, which connects the request to the
        // booker subscription made above.
        travelRequest.getOrder().add(order("A-" + suffix, company.getUrl()));
        ApprovalRequest approvalRequest = new ApprovalRequest();
        approvalRequest.setBusinessRequest(travelRequest);
        ApprovalResult result = new ApprovalResult();
        result.setApprovalId(UUID.randomUUID().toString());
        result.setRequest(approvalRequest);
        result.setConclusion(Evaluation.APPROVED);
        SubmitApprovalResultRequest submitted = new SubmitApprovalResultRequest();
        submitted.setResult(result);
        // Fires the event only to observers qualified with a ConclusionQualifier whose value is
        // APPROVED. The anonymous class supplies that qualifier instance for select.
        approverResponded.select(new ConclusionQualifier() {
            @Override
            public Evaluation value() {
                return Evaluation.APPROVED;
            }
        }).fire(new ApproverResponded(submitted, null));

        MimeMessage mail = awaitMail("booker." + suffix + "@example.com", "", 30);
        // The subject embeds the order number built from the suffix.
        assertEquals("Voyadesk: Approved travel request (order A-" + suffix + ")", mail.getSubject());
        assertTrue(text(mail), text(mail).contains("A-" + suffix));
        assertTrue(text(mail), text(mail).contains("approved"));
    }

    @Test
    public void refusedApprovalIsMailedToTheRequester() throws Exception {
        String requirementsUri = "urn:requirements:" + UUID.randomUUID();
        Merchants company = company("Refused");
        transaction.begin();
        // The status row is created only when none by that name exists, so repeated runs keep a
        // single "Pending Authorization" row.
        if (entityManager.createNamedQuery("TripStatus.getTripStatusByName").setParameter("name", "Pending Authorization")
                .getResultList().isEmpty()) {
            TripStatus pending = new TripStatus();
            pending.setName("Pending Authorization");
            entityManager.persist(pending);
        }
        transaction.commit();
        Trip trip = trip(company, "Unsubmitted " + suffix);
        CorporateTravelRequest travelRequest = new CorporateTravelRequest();
        // One random URN ties together the travel request, the stored requirements and the mapping
        // to the trip.
        travelRequest.setUri(requirementsUri);
        Person requester = new Person();
        EMail email = new EMail();
        email.setAddress("requester." + suffix + "@example.com");
        requester.getContact().add(email);
        travelRequest.setRequestor(requester);
        transaction.begin();
        entity.tripRequirements.TripRequirements requirements = new entity.tripRequirements.TripRequirements();
        requirements.setUri(requirementsUri);
        requirements.setCorporateTravelRequest(travelRequest);
        // The stored requirements hold the travel request, including the requester's e-mail
        // address that the refusal is sent to.
        entityManager.persist(requirements);
        TripRequirementsMapping mapping = new TripRequirementsMapping();
        mapping.setTripId(trip.getTrip_id());
        mapping.setCorporateTravelRequestUri(requirementsUri);
        entityManager.persist(mapping);
        transaction.commit();
        String approvalId = UUID.randomUUID().toString();
        ApprovalSubmissionsRequest submission = new ApprovalSubmissionsRequest();
        submission.setApprovalSubmissionId(approvalId);
        submission.setCorporateTravelRequest(travelRequest);
        // Stores the submission under the approval id that the refusal refers to below.
        approvalSubmissions.persist(submission);

        SubmitApprovalRefusedRequest refused = new SubmitApprovalRefusedRequest();
        refused.setApprovalId(approvalId);
        // Two reasons are added. The expected text lists each one followed by ", ", which gives
        // "No budget, Too late, ".
        for (String reason : new String[] {"No budget", "Too late"}) {
            ApprovalRefusal refusal = new ApprovalRefusal();
            refusal.setDescription(reason);
            refused.getRefusal().add(refusal);
        }
        // Calls the communicator directly instead of going through an event.
        communicateApprovalResponseToRequester.createCommunicationResponseToRequester(refused);

        MimeMessage mail = awaitMail("requester." + suffix + "@example.com", "", 30);
        assertEquals("TripDesk: Approval Request Refusal", mail.getSubject());
        assertTrue(text(mail), text(mail).contains(approvalId + " was refused with reason: No budget, Too late, "));
    }

    @Test
    public void bookingConfirmationThatCannotBeStoredIsMailedToSupport() throws Exception {
        BookingConfirmation confirmation = new BookingConfirmation();
        confirmation.setSupplierReference("R-" + suffix);
        Invoice invoice = new Invoice();
        // The booking engine URN was never persisted, so building the confirmation cannot store
        // the reservation.
        invoice.setSource("urn:engine:" + suffix);
        invoice.setClientOrder(order("B-" + suffix, "urn:company:" + suffix));
        confirmation.setInvoice(invoice);
        try {
            // Reaching the next line means no exception was thrown, and the test fails. The
            // expected EJBException is caught and ignored.
            bookingConfirmationBuilder.build(confirmation);
            fail("a confirmation from an unknown booking engine is not stored");
        } catch (EJBException expected) {
        }

        // The support mailbox is shared, so the supplier reference serves as the marker.
        MimeMessage mail = awaitMail("support@mailer.example", "R-" + suffix, 30);
        // The subject combines the invoice's order number, the supplier reference and the order's
        // company.
        assertEquals("Failed to persist reservation on order: B-" + suffix + ", Reservation Number: R-" + suffix
                + ", Company: urn:company:" + suffix, mail.getSubject());
        assertTrue(text(mail), text(mail).startsWith("Persistence failed due to: "));
    }

    @Test
    public void hotelVoucherIsMailedToTheHotelAndTheAgent() throws Exception {
        // The whole fixture is built in one transaction, and the company helper joins it.
        transaction.begin();
        Merchants company = company("Voucher");
        OptionalWorkflowStepSubscription subscription = new OptionalWorkflowStepSubscription();
        subscription.setClient(company);
        // Subscribes the company to the optional sendVouchersToHotel step.
        subscription.setOptionalWorkflowStep(OptionalWorkflowStep.sendVouchersToHotel);
        entityManager.persist(subscription);
        Members member = new Members();
        member.setUsername("agent" + suffix);
        Contact agentContact = new Contact();
        agentContact.setMember(member);
        agentContact.setEmail("agent." + suffix + "@example.com");
        entityManager.persist(agentContact);
        TravelAgency agency = new TravelAgency();
        agency.setCompany(company);
        TravelAgent agent = new TravelAgent();
        agent.setMember(member);
        agent.setTravelAgency(agency);
        entityManager.persist(agent);
        Hotel hotel = new Hotel("Hotel " + suffix, "On the bay");
        ContactDetail hotelContact = new ContactDetail();
        hotelContact.setEmail("hotel." + suffix + "@example.com");
        hotel.setContactDetail(hotelContact);
        entityManager.persist(hotel);
        // the voucher lists the stays whose provider has a known location
        AccommodationProvider provider = new AccommodationProvider();
        provider.setHotel(hotel);
        provider.setUri("urn:hotel:" + suffix);
        Location location = new Location();
        GPSLocator gps = new GPSLocator();
        gps.setLatitude(new BigDecimal("-33.9"));
        gps.setLongitude(new BigDecimal("18.4"));
        location.getLocators().add(gps);
        provider.setLocation(location);
        entityManager.persist(provider);
        BookingEngine engine = new BookingEngine("Engine " + suffix);
        entityManager.persist(engine);
        // Committed here because the trip helper always begins its own transaction, and a
        // UserTransaction cannot begin while another is active on the thread.
        transaction.commit();
        Trip trip = trip(company, "Booked " + suffix);
        transaction.begin();
        // The trip is looked up again so the instance is managed in this transaction and the agent
        // set on it is saved at commit.
        trip = entityManager.find(Trip.class, trip.getTrip_id());
        // The agent is looked up by the id it got at the earlier commit.
        trip.setTravelAgent(entityManager.find(TravelAgent.class, agent.getAgentID()));
        Reservation reservation = new Reservation();
        reservation.setTrip_id(trip.getTrip_id());
        Accommodation accommodation = new Accommodation();
        accommodation.setReservation(reservation);
        accommodation.setReservationNumber("V-" + suffix);
        accommodation.setMeansOfBookingHotel(new MeansOfBookingHotel(hotel, engine, "H" + suffix));
        accommodation.setCheckinDate(new Timestamp(System.currentTimeMillis()));
        // The checkout is one day after the checkin: 86,400,000 ms.
        accommodation.setCheckoutDate(new Timestamp(System.currentTimeMillis() + 86400000L));
        accommodation.setTotalAfterTax(new BigDecimal("300.00"));
        // status 2 gets no voucher
        ResStatusTable status;
        // Persists new status rows until one's id is not 2. For example, if the first row gets id
        // 2, a second row is made and used instead.
        do {
            status = new ResStatusTable();
            status.setType("active");
            entityManager.persist(status);
        } while (status.getResStatus() == 2);
        accommodation.setResStatus(status);
        entityManager.persist(accommodation);
        transaction.commit();

        // The request names only the trip, and the service finds the accommodations through its
        // reservations.
        hotels.emailHotelVoucherToHotel(new EmailHotelVouchersRequest(trip.getTrip_id()));

        MimeMessage mail = awaitMail("hotel." + suffix + "@example.com", "", 30);
        assertEquals("Voucher for reservation number V-" + suffix, mail.getSubject());
        // Both addresses are in the same TO header, hotel first and agent second. InternetAddress
        // equality compares the addresses.
        assertEquals(Arrays.asList(new InternetAddress("hotel." + suffix + "@example.com"), new InternetAddress("agent." + suffix + "@example.com")),
                Arrays.asList(mail.getRecipients(Message.RecipientType.TO)));
        // The second body part is the attachment checked below.
        Part voucher = ((Multipart) mail.getContent()).getBodyPart(1);
        assertEquals("voucher-V-" + suffix + ".pdf", voucher.getFileName());
        assertTrue(voucher.isMimeType("application/pdf"));
        // The agent has exactly one message, the shared voucher mail, and no separate copy.
        assertEquals(1, count("agent." + suffix + "@example.com"));
    }

    private static Order order(String number, String company) {
        Order order = new Order();
        order.setOrderNumber(number);
        order.setCompany(company);
        return order;
    }

    private Merchants company(String name) throws Exception {
        // Joins the caller's transaction when one is active. Otherwise it begins a transaction and
        // commits it itself.
        boolean own = transaction.getStatus() == javax.transaction.Status.STATUS_NO_TRANSACTION;
        if (own)
            transaction.begin();
        Merchants company = new Merchants();
        company.setCompany_name(name + " " + suffix);
        // A full random UUID makes each company's URL unique, and tests use it as the company key
        // in orders.
        company.setUrl("urn:company:" + UUID.randomUUID());
        entityManager.persist(company);
        if (own)
            transaction.commit();
        return company;
    }

    private Trip trip(Merchants company, String statusName) throws Exception {
        // Always begins a transaction, so callers must not have one open. Each trip gets a new
        // TripStatus row with the given name.
        transaction.begin();
        TripStatus status = new TripStatus();
        status.setName(statusName);
        entityManager.persist(status);
        Trip trip = new Trip();
        // Merging ties the trip to a managed copy of a company that may have been committed in an
        // earlier transaction.
        trip.setCompany(entityManager.merge(company));
        trip.setTripStatus(status);
        // All trips in one test share the order number "O-" plus the suffix.
        trip.setTravel_order_num("O-" + suffix);
        Timestamp now = new Timestamp(System.currentTimeMillis());
        trip.setStart_date(now);
        trip.setEnd_date(now);
        trip.setCreated(now);
        entityManager.persist(trip);
        transaction.commit();
        return trip;
    }

    /** The messages in the address's mailbox (GreenMail makes it at the first mail to it). */
    private static int count(String address) throws Exception {
        // A mailbox that does not exist yet makes connecting or opening the folder fail, not
        // return 0.
        Store store = imap(address);
        try {
            Folder inbox = store.getFolder("INBOX");
            inbox.open(Folder.READ_ONLY);
            return inbox.getMessageCount();
        } finally {
            store.close();
        }
    }

    /** Waits for the first mail to the address whose subject or text contains the marker. */
    public static MimeMessage awaitMail(String address, String marker, int seconds) throws Exception {
        // Multiplying by 1000L keeps the arithmetic in long.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // The do-while makes at least one look even when the deadline has already passed.
        do {
            Store store = imap(address);
            try {
                Folder inbox = store.getFolder("INBOX");
                inbox.open(Folder.READ_ONLY);
                for (Message message : inbox.getMessages()) {
                    // The copy constructor reads the whole message, so the returned copy stays
                    // usable after the store is closed below.
                    MimeMessage copy = new MimeMessage((MimeMessage) message);
                    // String.valueOf turns a missing subject into "null" instead of throwing. The
                    // body is then also searched for the marker.
                    if (String.valueOf(copy.getSubject()).contains(marker) || text(copy).contains(marker))
                        return copy;
                }
            } finally {
                store.close();
            }
            // Waits half a second between polls, and each poll reconnects and rereads the inbox
            // from the start.
            Thread.sleep(500);
        } while (System.currentTimeMillis() < end);
        fail("no mail to " + address + " with " + marker + " within " + seconds + " s");
        // fail throws an AssertionError, so this return is never reached. It is there only so the
        // method compiles.
        return null;
    }

    private static Store imap(String address) throws Exception {
        Store store = Session.getInstance(new Properties()).getStore("imap");
        // The IMAP port is 3143 plus the JBoss port offset, which defaults to 0. For example, an
        // offset of 100 gives port 3243. The user name and password are both the address.
        store.connect("127.0.0.1", 3143 + Integer.getInteger("jboss.socket.binding.port-offset", 0), address, address);
        return store;
    }

    /** The text of every text part, in order. */
    public static String text(Part part) throws Exception {
        // A text leaf returns its content as a string.
        if (part.isMimeType("text/*"))
            return String.valueOf(part.getContent());
        StringBuilder text = new StringBuilder();
        // Multipart content is walked recursively, child by child. Any other type, such as a PDF
        // attachment, adds nothing.
        if (part.isMimeType("multipart/*")) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++)
                text.append(text(multipart.getBodyPart(i)));
        }
        return text.toString();
    }
}
