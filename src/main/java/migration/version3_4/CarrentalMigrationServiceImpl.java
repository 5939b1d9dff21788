/*
 * Migrates one car rental into a supplier invoice and a supplier booking confirmation, exposed as
 * a stateless bean and as a web service. migrateCarrental wraps the id in a request, validates it
 * and loads the Carrental entity into that request. It then runs a check that decides, from the
 * rental's status and any existing confirmation, whether work is needed. When it is, the invoice
 * is created and persisted first. The booking confirmation, which embeds the invoice URI, is then
 * built, marshalled to XML and persisted. The request and response objects carry state between
 * these private steps, and any exception is wrapped in CarrentalMigrationException.
 */
package migration.version3_4;

import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.SettlementStatus;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit.services.entity.TransITPersons;
import com.dortanex.transit.utility.TransitTypeCaster;

import dataTransferObject.trip.TripDTO;

import entity.PaymentMechanism;
import entity.ResStatusTable;
import entity.SupplierBookingConfirmation;
import entity.SupplierInvoice;
import entity.carRental.Carrental;

import java.io.StringWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import session.facade.HotelFacadeLocal;
import session.service.TripServiceLocal;

import utility.person.URIManager;

/**
 * Carrental migration service performs migration of carental entity to thirdparty
 * booking confirmation, and supplier invoice.
 */
@Stateless
@Remote({CarrentalMigrationService.class})
@WebService(name = "CarrentalMigrationService", serviceName ="CarrentalMigrationService",
            endpointInterface ="migration.version3_4.CarrentalMigrationService")
public class CarrentalMigrationServiceImpl implements CarrentalMigrationService {

    // Persistence context used to load the rental, test candidate URIs and persist the new invoice
    // and confirmation; setEntityManager can replace it.
    @PersistenceContext
    EntityManager entityManager;

    // Used only to fetch the payment mechanisms attached to each new invoice.
    @EJB
    HotelFacadeLocal hotelFacadeLocal;

    // Supplies the trip whose first traveller becomes the vehicle operator in the confirmation.
    @EJB
    TripServiceLocal  tripServiceLocal;

    // Resolves a person URI into the Person added to the vehicle hire.
    @EJB
    TransITPersons transitPersons;

    private static final Logger log = Logger.getLogger(CarrentalMigrationServiceImpl.class.getName());

    @Override
    public MigrateCarrentalResponse migrateCarrental(Long carrentalId) throws CarrentalMigrationException {
        // The response starts as NotApplicable; the check below overwrites the result before it is
        // read.
        MigrateCarrentalResponse response = new MigrateCarrentalResponse();
        // A fresh request has performMigrationCheck true, so every call through this method runs
        // the full migration check.
        MigrateCarrentalRequest request = new MigrateCarrentalRequest();

        request.setRentalID(carrentalId);

        try {
            // Validation must come before loading: with no preloaded entity, a null or
            // non-positive id such as 0 is rejected before any lookup.
            basicValidation(request);

            // Fills request.carrental, which every later step reads without its own null check.
            loadCarrental(request);

            log.info("Checking migration for Car rental ID: "+request.getRentalID());
            // Besides choosing Required or NotRequired, the check rejects rentals without a
            // reservation number, reservation, booking engine or engine id. This lets
            // performMigration dereference those values directly.
            performMigrationCheck(response, request);

            // NotRequired is returned as is, possibly carrying the URI of an already existing
            // booking confirmation.
            if (response.getMigrationResult() != MigrationResult.Required) {
                log.info("Migration for Car rental ID: "+request.getRentalID() +"  NOT REQUIRED.");
                return response;
            }
    
            log.info("Initiating migration for Car rental ID: "+request.getRentalID());
            performMigration(response, request);
        }catch(Exception ex){
            // Checked and runtime exceptions alike are wrapped here, keeping the cause's message.
            throw new CarrentalMigrationException(ex.getMessage(), ex);
        }

        return response;
    }

    private void performMigration(MigrateCarrentalResponse response, MigrateCarrentalRequest request)throws Exception {
        // The invoice must exist first, because the booking confirmation links to the invoice
        // entity and copies its URI into its XML invoice element.
        SupplierInvoice supplierInvoice = createSupplierInvoice(response, request);
        response.setSupplierInvoiceURI( supplierInvoice.getUri() );

        SupplierBookingConfirmation bookingConfirmation = createBookingConfirmation(supplierInvoice, response, request);
        response.setBookingConfirmationURI( bookingConfirmation.getUri() );

        // Completed is set only after both entities have been persisted; a failure in either step
        // skips this and propagates an exception instead.
        response.setMigrationResult(MigrationResult.Completed);
    }

    // Builds the XML booking confirmation and its entity side by side from the same rental, and
    // gives both one freshly generated URI.
    private SupplierBookingConfirmation createBookingConfirmation(SupplierInvoice supplierInvoice,
                                                                  MigrateCarrentalResponse response,
                                                                  MigrateCarrentalRequest request)throws Exception {
        SupplierBookingConfirmation supplierBookingConfirmation = new SupplierBookingConfirmation();
        BookingConfirmation bookingConfirmation = new BookingConfirmation();
        // Converts the rental into the vehicle hire service element that the confirmation lists.
        VehicleHire service = TransitTypeCaster.toTransit( request.getCarrental() );
        TripDTO trip = tripServiceLocal.getTripDetails( request.getCarrental().getReservation().getTrip_id());
        // Only the first traveller of the trip is read; a trip with no travellers raises an
        // exception that aborts the migration.
        String personURI  = URIManager.generatePersonURI( trip.getTravellers().get(0).getPersonId() );
        Person person = transitPersons.getPersonDetails( personURI );
        service.getVehicle().getOperator().add( person);
        bookingConfirmation.getService().add( service );
        bookingConfirmation.setSupplierReference( request.getCarrental().getReservationnumber() );
        com.dortanex.transit._2008a.booking.Invoice invoice = new com.dortanex.transit._2008a.booking.Invoice();
        invoice.setSupplierInvoiceNumber( request.getCarrental().getReservationnumber());
        invoice.setUri( supplierInvoice.getUri() );
        // SETTLED only when the reservation status code is exactly 1; a null status or null code
        // counts as UNSETTLED, the same rule used for the invoice entity.
        invoice.setSettlementStatus((request.getCarrental().getStatus() != null && request.getCarrental().getStatus().getResStatus() != null && request.getCarrental().getStatus().getResStatus().intValue() == 1) ? SettlementStatus.SETTLED : SettlementStatus.UNSETTLED);
        // The invoice entity references the booking engine entity, but this XML invoice holds only
        // the engine's URL string, for both settleVia and source.
        invoice.getSettleVia().add( request.getCarrental().getReservation().getBookingEngine().getUniformResourceLocator());
        invoice.setSource( request.getCarrental().getReservation().getBookingEngine().getUniformResourceLocator() );
        bookingConfirmation.setInvoice( invoice );


        // The entity links the rental, the booking engine as supplier, the reservation number and
        // the invoice entity created just before.
        supplierBookingConfirmation.getCars().add(request.getCarrental());
        supplierBookingConfirmation.setSupplier( request.getCarrental().getReservation().getBookingEngine());
        supplierBookingConfirmation.setSupplierReference(request.getCarrental().getReservationnumber());
        supplierBookingConfirmation.setSupplierInvoice( supplierInvoice );

        // Generate URIs until one is found that is not yet in use
        String uri = null;
        // Starting at true forces at least one pass. Each pass draws a new random UUID under the
        // booking engine's URL and repeats only while an entity with that key already exists.
        boolean exists = true;
        while(exists){
            exists = false;
            uri = request.getCarrental().getReservation().getBookingEngine().getUniformResourceLocator()+"/booking/confirmation/"+UUID.randomUUID();
            try {
                // A find that throws EntityNotFoundException is treated like a null result, so the
                // URI counts as free.
                SupplierBookingConfirmation chk = entityManager.find(SupplierBookingConfirmation.class, uri);
                if (chk != null) {
                    exists = true;
                }
            }catch(EntityNotFoundException e){

            }
        }
        // The same URI goes into the XML and becomes the entity key, so the stored document names
        // its own row.
        bookingConfirmation.setUri( uri );
        supplierBookingConfirmation.setUri( uri );

        // Marshalling happens only after the URI is set; otherwise the stored XML would lack it.
        supplierBookingConfirmation.setBookingConfirmationXML(marshalBookingConfirmation(bookingConfirmation));
        entityManager.persist(supplierBookingConfirmation);
        log.info("Generated/Persisted supplier booking confirmation ("+uri+"): Car rental ID: "+request.getRentalID());

        return supplierBookingConfirmation;
    }

    // Serializes a booking confirmation to XML bytes; it is public, while the rest of this class's
    // helpers are private.
    public byte[] marshalBookingConfirmation(BookingConfirmation bookingConfirmation) {

        try {
            JAXBContext context = TransITJAXBContext.getContext();
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // With the fragment property on, the marshaller writes no XML declaration, only the
            // element itself.
            marshaller.setProperty("jaxb.fragment",Boolean.TRUE);
            StringWriter writer = new StringWriter();
            com.dortanex.transit._2008a.booking.ObjectFactory factory = new com.dortanex.transit._2008a.booking.ObjectFactory();
            // The object factory wraps the confirmation in a JAXB element so the output gets a
            // root element name.
            marshaller.marshal(factory.createBookingConfirmation(bookingConfirmation),writer);
            // getBytes without an argument encodes with the platform default charset.
            return writer.toString().getBytes();
        } catch (JAXBException e) {
            e.printStackTrace();
            // The JAXBException is printed and replaced by an unchecked exception, which
            // migrateCarrental in turn wraps in CarrentalMigrationException.
            throw new RuntimeException();
        }

    }


    // Builds and persists the invoice entity from the rental. The amount is the rental price, and
    // the reservation number also serves as the supplier invoice number.
    private SupplierInvoice createSupplierInvoice(MigrateCarrentalResponse response,
                                                  MigrateCarrentalRequest request)throws Exception {

        SupplierInvoice supplierInvoice = new SupplierInvoice();
        supplierInvoice.setAmount(request.getCarrental().getRentalPrice());
        // Reads time from the shared clock rather than the system clock; the cast relies on getNow
        // returning the requested GregorianCalendar type.
        Calendar cal = (Calendar) ClockFactory.getClock().getNow(GregorianCalendar.class);
        // Calendar.DATE rolls over month and year ends, so adding five days near a month's end
        // lands in the next month.
        cal.add( Calendar.DATE, 5);
        supplierInvoice.setSettleBy(cal.getTime());
        // Every payment mechanism the facade returns is attached, with no filtering.
        List<PaymentMechanism> paymentMechanismList = hotelFacadeLocal.getPaymentMechanism();
        supplierInvoice.setSettlementMechanism(paymentMechanismList);
        // Same rule as the XML invoice: only status code 1 yields Settled, and a null status or
        // null code yields Unsettled.
        supplierInvoice.setSettlementStatus((request.getCarrental().getStatus() != null && request.getCarrental().getStatus().getResStatus() != null && request.getCarrental().getStatus().getResStatus().intValue() == 1) ? entity.SettlementStatus.Settled : entity.SettlementStatus.Unsettled);
        // The booking engine entity serves as both the settlement channel and the source.
        supplierInvoice.getSettleVia().add( request.getCarrental().getReservation().getBookingEngine());
        supplierInvoice.setSource( request.getCarrental().getReservation().getBookingEngine() );
        supplierInvoice.setSupplierInvoiceNumber(request.getCarrental().getReservationnumber());
        // Copies the trip id from the reservation so the invoice can be traced to its trip.
        supplierInvoice.setTrip_id(request.getCarrental().getReservation().getTrip_id());

        // Generate URIs until one is found that is not yet in use
        String uri = null;
        // Same URI loop as for the confirmation, but under the engine URL's "/invoice/" path and
        // checked against SupplierInvoice keys.
        boolean exists = true;
        while(exists){
            exists = false;
            uri = request.getCarrental().getReservation().getBookingEngine().getUniformResourceLocator()+"/invoice/"+UUID.randomUUID();
            try {
                SupplierInvoice chk = entityManager.find(SupplierInvoice.class, uri);
                if (chk != null) {
                    exists = true;
                }
            }catch(EntityNotFoundException e){

            }
        }
        supplierInvoice.setUri( uri );
        // Persisted before the confirmation is built, because the confirmation links to this
        // entity.
        entityManager.persist(supplierInvoice);
        log.info("Generated/Persisted supplier invoice ("+uri+"): Car rental ID: "+request.getRentalID());

        return supplierInvoice;
    }

    // Decides whether a rental needs migration; it sets Required or NotRequired on the response or
    // throws, and never leaves NotApplicable in place.
    @SuppressWarnings("unchecked")
    private void performMigrationCheck(MigrateCarrentalResponse response, MigrateCarrentalRequest request)throws Exception{
        // With the check switched off, migration is forced without validating the reservation or
        // engine.
        if (!request.isPerformMigrationCheck()) {
            response.setMigrationResult(MigrationResult.Required);
            return;
        }

        // These four values feed the duplicate query below and the URIs built later, so a missing
        // one aborts the migration.
        if (request.getCarrental().getReservationnumber() == null ||
            request.getCarrental().getReservation() == null ||
            request.getCarrental().getReservation().getBookingEngine() == null ||
            request.getCarrental().getReservation().getBookingEngine().getEngineID() == null) {
            throw new Exception("Unable to determine if supplier booking exists for car rental id: "+request.getCarrental().getRentalid()+ " No Reservation number, and/or no Booking engine.");
        }

        // Inactive status codes return NotRequired before any database query.
        if (isNotActive(request.getCarrental().getStatus()) ){
            response.setMigrationResult(MigrationResult.NotRequired);
            log.info("Car rental ID: "+ request.getRentalID() +" is not in active status: "+request.getCarrental().getStatus() );
            return;
        }

        // Positional parameter 1 is the reservation number and parameter 2 the booking engine id;
        // a rental counts as migrated when any confirmation matches that pair.
        Query query = entityManager.createNamedQuery("SupplierBookingConfirmation.findByPNRAndSupplier");
        query.setParameter(1, request.getCarrental().getReservationnumber());
        query.setParameter(2, request.getCarrental().getReservation().getBookingEngine().getEngineID());

        try {
            List<SupplierBookingConfirmation> bookingConfirmations = query.getResultList();
            if (bookingConfirmations.size() > 0) {
                // When several confirmations match, only the first one's URI is reported.
                response.setBookingConfirmationURI( bookingConfirmations.get(0).getUri() );
                log.info("Car rental ID: "+ request.getRentalID() +" Already contains a booking confirmation URI: "+response.getBookingConfirmationURI());
                response.setMigrationResult(MigrationResult.NotRequired);
                return;
            }
        }catch(NoResultException e){

        }
        // Reached when the result list is empty or a NoResultException was caught.
        response.setMigrationResult(MigrationResult.Required);
        log.info("Car rental ID: "+ request.getRentalID() +" Does not contain a booking confirmation URI.. And will be migrated.");  
    }


    // Uses a preloaded entity if one is present; otherwise it looks the rental up by id and fails
    // when none exists.
    private void loadCarrental(MigrateCarrentalRequest request) throws Exception {
        if (request.getCarrental() == null) {
            Carrental car = entityManager.find(Carrental.class, request.getRentalID());
            if (car == null) {
                throw new Exception("Unable to Migrate: Car rental entity for rental ID not found: "+request.getRentalID());
            }

            request.setCarrental( car );
        }
        // Takes the id from the entity so later log lines show the entity's own id.
        request.setRentalID( request.getCarrental().getRentalid() );
    }

    // Accepts either a preloaded entity or a positive id, and rejects the request only when both
    // are missing.
    private void basicValidation(MigrateCarrentalRequest request)throws Exception{
        if (request.getCarrental() == null && (request.getRentalID() == null || request.getRentalID() < 1)){
            throw new Exception("Unable to Migrate: Either Car rental entity or rental ID must be supplied.");
        }
    }

    // Allows assigning the entity manager without container injection.
    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }


    // True only for reservation status codes 2, 4, 7, 11, 12 and 13. A null status or null code
    // counts as active, so such rentals go on to the duplicate check.
    public static boolean isNotActive(ResStatusTable status) {
        return (status != null &&
                 status.getResStatus() != null &&
                  (status.getResStatus() == 2  ||
                   status.getResStatus() == 4  ||
                   status.getResStatus() == 7  ||
                   status.getResStatus() == 11  ||
                   status.getResStatus() == 12 ||
                   status.getResStatus() == 13));
    }
}
