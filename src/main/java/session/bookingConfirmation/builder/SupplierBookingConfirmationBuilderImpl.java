/*
 * Converts an incoming booking confirmation into stored booking records and keeps them in step
 * with the invoice deadline. The build resolves the booking engine, trip, travel agent, supplier
 * invoice and booked quotes first. It then passes these, with the full quotes fetched from the
 * quote manager, to one builder per service kind: accommodation, flight, car hire and
 * chauffeur-driven vehicle. It merges the resulting SupplierBookingConfirmation with its child
 * lists, and any failure while building or flushing is emailed to support and rethrown. Eligible
 * unsettled invoices get a container timer whose callback cancels services still reserved when the
 * deadline passes.
 */
package session.bookingConfirmation.builder;

import com.dortanex.automaticBooking.AutomaticServiceBooker;
import com.dortanex.automaticBooking.DetermineServiceBookingBeforeApprovalPreferenceRequest;
import com.dortanex.carbonEmissions.events.BookingModified;
import com.dortanex.communication.email.EmailAddress;
import com.dortanex.communication.email.EmailSender;
import com.dortanex.communication.email.HTMLMessage;
import com.dortanex.communication.email.SendEmailRequest;
import com.dortanex.services.amenity.Amenity;
import com.dortanex.services.amenity.AmenityExistsException;
import com.dortanex.services.amenity.AmenityService;
import com.dortanex.services.amenity.NoSuchAmenityException;
import com.dortanex.transIT.tools.benchmark.Benchmark;
import com.dortanex.transIT.tools.benchmark.BenchmarkCalculator;
import com.dortanex.transIT.tools.benchmark.BenchmarkCalculatorImpl;
import com.dortanex.transIT.tools.benchmark.CalculateBenchmarksRequest;
import com.dortanex.transIT.tools.benchmark.CalculateBenchmarksResponse;
import com.dortanex.transIT.tools.benchmark.UnknownBenchmarkTypeException;
import com.dortanex.transIT.tools.comparators.ServiceDateComparator;
import com.dortanex.transIT.tools.comparators.TransITServiceRouteComparator;
import com.dortanex.transIT.tools.core.entity.AffiliationUtility;
import com.dortanex.transIT.tools.core.entity.ProviderNotSpecified;
import com.dortanex.transIT.tools.identifiers.industry.IndustryIdentifierUtility;
import com.dortanex.transIT.tools.location.LocatorUtility;
import com.dortanex.transIT.tools.payment.costComponent.CostComponentFilter;
import com.dortanex.transIT.tools.payment.costComponent.CostComponentRenderingUtility;
import com.dortanex.transIT.tools.rendering.URIRendererToName;
import com.dortanex.transIT.tools.service.timeframe.ServiceTimeframeUtilityFactory;
import com.dortanex.transIT.tools.util.JAXBElementUtility;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Locator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.TimeFrame;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.accommodation.AccomodationFacility;
import com.dortanex.transit._2008a.accommodation.Room;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.booking.ObjectFactory;
import com.dortanex.transit._2008a.booking.SpecialInstruction;
import com.dortanex.transit._2008a.entities.LoyaltyProgram;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.location.NamedAddress;
import com.dortanex.transit._2008a.payment.ConditionalCost;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.CostCondition;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.payment.PerUnitCost;
import com.dortanex.transit._2008a.payment.VariableCost;
import com.dortanex.transit._2008a.payment.servicesoap.UnknownInvoice;
import com.dortanex.transit._2008a.persistence.service.BookingResponseUnmarshaller;
import com.dortanex.transit._2008a.persistencesoap.QuoteNotFound;
import com.dortanex.transit._2008a.rental.Car;
import com.dortanex.transit._2008a.rental.CarClass;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap.AccommodationManager;
import com.dortanex.transit._2008a.taxi.ChaufferDrivenVehicle;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.vehicle.VehicleBasedTransit;
import com.dortanex.transit._2008a.vehicle.VehicleMileageTravelledCondition;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;

import entity.AgeGroup;
import entity.BookingChannel;
import entity.BookingEngine;
import entity.Currency;
import entity.Merchants;
import entity.PaymentMechanism;
import entity.PaymentStatus;
import entity.ResStatusTable;
import entity.Reservation;
import entity.SettlementStatus;
import entity.SettlementStatusConverter;
import entity.SupplierBookingConfirmation;
import entity.SupplierInvoice;
import entity.TravelAgent;
import entity.TravelReservation;
import entity.Trip;
import entity.TripTravellerMap;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.MeansOfBookingHotel;
import entity.carRental.Cargroups;
import entity.carRental.Carrental;
import entity.carRental.DistanceCost;
import entity.flight.FlightFare;
import entity.flight.FlightSector;
import entity.person.PersonUtility;
import entity.utility.flight.FlightUtility;
import entity.utility.flight.UnableToClasifyException;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerService;
import javax.enterprise.event.Event;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

import session.service.AccommodationServiceLocal;
import session.service.HotelServiceLocal;
import session.service.QuoteManager;
import session.service.ResStatusTableServiceLocal;
import session.service.TripServiceLocal;
import session.service.UnkownCompanyException;
import session.service.UnkownOrderException;
import session.service.flight.FlightManager;
import session.service.merchant.MerchantsServiceLocal;
import session.service.vehicleRental.cars.CarRentalServiceLocal;

/**
 * Stateless session bean with no per-call state in fields; the timer callback reloads everything
 * it needs from the invoice URI stored with the timer.
 */
@Stateless
@Local(SupplierBookingConfirmationBuilder.class)
public class SupplierBookingConfirmationBuilderImpl implements SupplierBookingConfirmationBuilder {

	private static final Logger logger = Logger.getLogger(SupplierBookingConfirmationBuilderImpl.class);

	/**
	 * Container-managed persistence context; entities built here are attached through merge or
	 * persist and written by the explicit flush at the end of createBookingConfirmation or at
	 * commit.
	 */
	@PersistenceContext
	EntityManager entityManager;

	@EJB
	QuoteManager quoteManager;
	
	@EJB
	TripServiceLocal tripServiceLocal;
	
	@EJB
	AccommodationServiceLocal accommodationServiceLocal;
	
	@EJB
	HotelServiceLocal hotelServiceLocal;
	
	@EJB
	ResStatusTableServiceLocal resStatusTableServiceLocal;
	
	@EJB
	CarRentalServiceLocal carRentalServiceLocal;

	@EJB
	FlightManager flightManager;
	
	@EJB
	FlightUtility flightUtility;
	
	@EJB
	PersonUtility personUtility;
	
	@EJB
	AccommodationManager accommodationManager;
	
	/**
	 * Fired once per merged flight sector and once per flight fare, carrying the sector id or the
	 * fare id with 0L in the other position.
	 */
	@Inject
	Event<BookingModified> bookingModifiedEvent;

	@Inject
	AutomaticServiceBooker automaticServiceBooker;
	
	/**
	 * Used by startExpiryTimer; the timer it creates carries the supplier invoice URI, which
	 * invoiceExpiryTimeReached reads back as its only link to the booking.
	 */
	@Resource
	TimerService timerService;
	
	@Inject
	MerchantsServiceLocal merchantsServiceLocal;

	@Inject
	EmailSender emailSender;

	@Inject
	AmenityService amenityService;
	
	public SupplierBookingConfirmationBuilderImpl() {
		super();
	}
	
	/**
	 * Shared by matchBenchmarkQuotesToBookingConfirmation: a benchmark flight matches a booked
	 * flight only when both comparators return 0.
	 */
	private static ServiceDateComparator serviceDateComparator = new ServiceDateComparator();

	private static TransITServiceRouteComparator routeComparator  = new  TransITServiceRouteComparator();
	
	/**
	 * Entry point of the builder interface; all work, including error reporting and the final
	 * flush, happens in createBookingConfirmation.
	 */
	@Override
	public void build(BookingConfirmation bookingConfirmation) {
		createBookingConfirmation(bookingConfirmation);
	}

	/**
	 * Steps run in a fixed order because later ones read what earlier ones set: the supplier
	 * invoice must be set before startExpiryTimer checks it, and the quote entities must be set
	 * before their ids are collected and before createFlight, whose benchmark step reads the first
	 * stored quote. The invoice, its client order and the travel arranger are required inputs, as
	 * their getters are read directly.
	 */
	private void createBookingConfirmation(BookingConfirmation bookingConfirmation) {
         
		try{
			logger.debug("... Begin persist bookingConfirmation ...");
			logger.debug("Company: "+bookingConfirmation.getInvoice().getClientOrder().getCompany());
			logger.debug("Order number: "+bookingConfirmation.getInvoice().getClientOrder().getOrderNumber());
			logger.debug("Supplier: "+bookingConfirmation.getInvoice().getSource());
			logger.debug("Supplier reference: "+bookingConfirmation.getSupplierReference());
			logger.debug("Number of services: "+bookingConfirmation.getService().size());

			// The invoice source URI must match exactly one BookingEngine; getSingleResult throws
			// otherwise, which lands in the catch below and triggers the support email.
			Query findBookingEnigeQuery=entityManager.createNamedQuery("BookingEngine.findByUri");
			findBookingEnigeQuery.setParameter(1, bookingConfirmation.getInvoice().getSource());
			BookingEngine bookingEngine=(BookingEngine) findBookingEnigeQuery.getSingleResult();

			// Only URI, supplier reference and supplier engine are set here; invoice, quotes, XML
			// copy and service lists are filled in by the following steps.
			SupplierBookingConfirmation supplierBookingConfirmation = this.setupSupplierBookingConfirmation(bookingConfirmation, bookingEngine);

			// Store an XML copy of the BookingConfirmation request.
			supplierBookingConfirmation.setBookingConfirmationXML(this.marshalBookingConfirmation(bookingConfirmation));

			// Unknown company or order is turned into an unchecked exception naming the company
			// URI or order number, so it follows the same email-and-rethrow path as other
			// failures.
			Trip trip = null;
			try {
				trip = tripServiceLocal.getTripFromCompanyURIAndOrderNumber(bookingConfirmation.getInvoice().getClientOrder().getOrderNumber(),bookingConfirmation.getInvoice().getClientOrder().getCompany());
			} catch (UnkownCompanyException e) {
				throw new RuntimeException("Unknown company with uri "+bookingConfirmation.getInvoice().getClientOrder().getCompany());
			} catch (UnkownOrderException e) {
				throw new RuntimeException("Unknown order with order number "+bookingConfirmation.getInvoice().getClientOrder().getOrderNumber());
			}
			
			// Update the trip timestamp
			trip.setLastUpdated(new Timestamp(System.currentTimeMillis()));

			//find travel agent
			List<TravelAgent> travelAgents = personUtility.findTravelAgentFromPersonUri(bookingConfirmation.getTravelArranger().getUri());
			// The first travel agent linked to the arranger's person URI is used. When none
			// exists, the first auto-booking bot is chosen only if the client company's preference
			// is to book before approval; any error in that check is logged and the agent stays
			// null, so the reservations built below carry no agent id.
			TravelAgent travelAgent = null; 
			if (travelAgents.isEmpty() || travelAgents.size() <= 0){
				try{
					DetermineServiceBookingBeforeApprovalPreferenceRequest request = new DetermineServiceBookingBeforeApprovalPreferenceRequest();
					request.setMerchant(merchantsServiceLocal.getCompanyByURI(bookingConfirmation.getInvoice().getClientOrder().getCompany()));
					// The merchant is looked up by the client order's company URI and passed in
					// the preference request.
					if(automaticServiceBooker.determineServiceBookingBeforeApprovalPreference(request).getBookBeforeApproval()){
						Query findAutoBookingBot = entityManager.createNamedQuery("TravelAgent.findAutoBookingBot").setParameter(1, true);
						List<TravelAgent> autoBookingBots = findAutoBookingBot.getResultList();
						if(autoBookingBots != null && !autoBookingBots.isEmpty()){
							travelAgent = autoBookingBots.get(0);
						}
					}
				} catch (Exception e){
					logger.error("There was a problem checking if this company requires auto booking, company uri: "+bookingConfirmation.getInvoice().getClientOrder().getCompany(),e);
				}
			} else {
				travelAgent = travelAgents.get(0);
				
			}
			
			//add the supplier invoice
			supplierBookingConfirmation.setSupplierInvoice(createTheSupplierInvoice(bookingConfirmation, trip, bookingEngine));
			// Each booked quote id becomes one stored quote entity; their ids are then collected
			// in the same order to fetch the full quotes from the quote manager.
			supplierBookingConfirmation.setQuotes(this.findTheQuotesForThisBooking(bookingConfirmation));


			List<Quote> originalQuotes=null;
			List<String> uris=new ArrayList<>();
			for(entity.persistence.quote.Quote q:supplierBookingConfirmation.getQuotes()) uris.add(q.getQuoteId());
			try {
				originalQuotes = quoteManager.retreiveQuotes(uris);
			} catch (QuoteNotFound e1) {
				throw new RuntimeException("Unable to retrieve the booked quotes for supplier reference "+bookingConfirmation.getSupplierReference(), e1);
			}

			// Only the first retrieved quote supplies the login credential; an empty quote list
			// makes get(0) throw, which leads to the support email.
			supplierBookingConfirmation.setLoginCredentialURI(originalQuotes.get(0).getRateSource().getCredential());

			// Each builder scans the full service list and takes only its own service type, so a
			// mixed confirmation fills several lists; the flight builder merges its own entities
			// and fires events before the confirmation itself is merged.
			List<Accommodation> hotels = createHotel(bookingConfirmation, travelAgent, trip, supplierBookingConfirmation,originalQuotes);
			List<FlightFare> flights = this.createFlight(bookingConfirmation, travelAgent, trip, supplierBookingConfirmation,originalQuotes);
			List<Carrental> cars = this.createCar(bookingConfirmation, travelAgent, trip, supplierBookingConfirmation,originalQuotes);
			List<Carrental> shuttles = this.createShuttle(bookingConfirmation, travelAgent, trip, supplierBookingConfirmation,originalQuotes);

			supplierBookingConfirmation.setHotels(hotels);
			supplierBookingConfirmation.setFlights(flights);
			supplierBookingConfirmation.setCars(cars);
			// Shuttles are appended to the list returned by getCars, so car hires and
			// chauffeur-driven vehicles share the same car relation.
			supplierBookingConfirmation.getCars().addAll(shuttles);

			// merge returns a managed copy, but the timer is started from the local instance,
			// reading only the invoice settle-by date and URI, which both copies hold.
			entityManager.merge(supplierBookingConfirmation);
			this.startExpiryTimer(supplierBookingConfirmation);
			
		}catch(Exception e){
			
			// Whatever failed above is reported to support, with order number, supplier reference
			// and company in the subject when the invoice and client order exist, and the
			// exception message in the body; the original exception is rethrown afterwards.
			logger.error("A serious error");
			SendEmailRequest sendEmailRequest=new SendEmailRequest();
			// Without an invoice or client order the email is still sent, just with no subject
			// set.
			if((bookingConfirmation.getInvoice()!=null)&&(bookingConfirmation.getInvoice().getClientOrder()!=null))
				sendEmailRequest.setSubject("Failed to persist reservation on order: "+bookingConfirmation.getInvoice().getClientOrder().getOrderNumber()+", Reservation Number: "+bookingConfirmation.getSupplierReference()+", Company: "+ bookingConfirmation.getInvoice().getClientOrder().getCompany());
			sendEmailRequest.setMessage(new HTMLMessage("Persistence failed due to: "+e.getMessage()));
			List<EmailAddress> recipients=new ArrayList<EmailAddress>();
			recipients.add(new EmailAddress("support@mailer.example","Support Team"));
			sendEmailRequest.setToRecipients(recipients);
			sendEmailRequest.setFrom(new EmailAddress("noreply@mailer.example", "Mailer"));

			try {
				emailSender.sendEmail(sendEmailRequest);
			} catch (Exception sendException) {
				logger.error("A general error occurred storing a flight booing with supplier reference "+bookingConfirmation.getSupplierReference()+" and uri "+bookingConfirmation.getUri(),sendException);
				// If sending fails, a RuntimeException wrapping the send failure is thrown in
				// place of the original exception.
				throw new RuntimeException(sendException);
			}
			throw e;
		}


		try {
				// Flushing here runs the pending inserts and updates now, so database errors
				// surface as a PersistenceException inside this method and get the same support
				// email instead of appearing only at commit.
				entityManager.flush();
			} catch (PersistenceException e) {
				logger.error("Failed to persist reservation on order: "+bookingConfirmation.getInvoice().getClientOrder().getOrderNumber()+", Reservation Number: "+bookingConfirmation.getSupplierReference()+", Company: "+ bookingConfirmation.getInvoice().getClientOrder().getCompany(),e);
				SendEmailRequest sendEmailRequest=new SendEmailRequest();
				if((bookingConfirmation.getInvoice()!=null)&&(bookingConfirmation.getInvoice().getClientOrder()!=null))
					sendEmailRequest.setSubject("Failed to persist reservation on order: "+bookingConfirmation.getInvoice().getClientOrder().getOrderNumber()+", Reservation Number: "+bookingConfirmation.getSupplierReference()+", Company: "+ bookingConfirmation.getInvoice().getClientOrder().getCompany());
				sendEmailRequest.setMessage(new HTMLMessage("Persistence failed due to: "+e.getMessage()));
				List<EmailAddress> recipients=new ArrayList<EmailAddress>();
				recipients.add(new EmailAddress("support@mailer.example","Support Team"));
				sendEmailRequest.setToRecipients(recipients);
				sendEmailRequest.setFrom(new EmailAddress("noreply@mailer.example", "Mailer"));

				try {
					emailSender.sendEmail(sendEmailRequest);
				} catch (Exception sendException) {
					throw new RuntimeException(sendException);
				}

				// The persistence failure is rethrown after the email; a failed send throws a
				// RuntimeException wrapping the send error instead.
				throw e;
			}

	}

	/**
	 * Timers are created only for confirmations that pass isExpirable; the invoice settle-by date
	 * becomes the expiration and the invoice URI the timer info.
	 */
	private void startExpiryTimer(SupplierBookingConfirmation supplierBookingConfirmation){
		if(this.isExpirable(supplierBookingConfirmation)){ //make sure that we actually need to expire it
			timerService.createTimer(supplierBookingConfirmation.getSupplierInvoice().getSettleBy(), supplierBookingConfirmation.getSupplierInvoice().getUri());
		}else{
			logger.warn("Not starting an expiry timer for booking confirmation (because it is not expirable): "+supplierBookingConfirmation);
		}
	}

	/**
	 * Called by the container when an expiry timer fires. The booking is reloaded by invoice URI
	 * and services are cancelled only if the invoice is still Unsettled at that moment; a settled
	 * invoice leaves everything unchanged.
	 */
	@Timeout
	public void invoiceExpiryTimeReached(Timer timer){
		String invoiceURI = (String)timer.getInfo();
		
		logger.info("Invoice expiry time reached: "+invoiceURI);
		try {
			SupplierBookingConfirmation bookingConfirmation = this.getSupplierBookingConfirmationForInvoice(invoiceURI);
			// Failures while marking, and an unknown invoice, are logged rather than thrown, so
			// the callback completes in those cases.
			if(SettlementStatus.Unsettled.equals(bookingConfirmation.getSupplierInvoice().getSettlementStatus())){ //still unpaid so lets mark services as expired
				try{
					this.markBookedServicesAsExpired(bookingConfirmation);
				} catch (Exception e){
					logger.error("Failed to mark expired services (bookingConfirmation="+bookingConfirmation.getUri()+") as such",e);
				}
			}else{
				//we dont need to do anything because the invoice has been paid off
			}
		} catch (UnknownInvoice e) {
			logger.error("Unable to mark services as expired, invoice does not exist",e);
		}
		
	}
	
	/**
	 * Only services whose status description is exactly "reserved" move to the cancelled status;
	 * services with no status or any other status are left alone. Example: a reserved fare and a
	 * cancelled car give one change, to the fare.
	 */
	private void markBookedServicesAsExpired(SupplierBookingConfirmation bookingConfirmation){
		ResStatusTable cancelledStatus = this.getCancelledStatus();
		for(FlightFare flight : bookingConfirmation.getFlights()){
			if(flight.getStatus()!=null && "reserved".equals(flight.getStatus().getDescription())){
				logger.info("Marking flight fare as cancelled (because it expired): "+flight);
				flight.setStatus(cancelledStatus);
			}
		}
		for(Carrental rental : bookingConfirmation.getCars()){
			if(rental.getStatus()!=null && "reserved".equals(rental.getStatus().getDescription())){
				logger.info("Marking car rental as cancelled (because it expired): "+rental);
				rental.setStatus(cancelledStatus);
			}
		}
		for(Accommodation accommodation : bookingConfirmation.getHotels()){
			if(accommodation.getResStatus()!=null && "reserved".equals(accommodation.getResStatus().getDescription())){
				logger.info("Marking accommodation as cancelled (because it expired): "+accommodation);
				accommodation.setResStatus(cancelledStatus);
			}
		}
		// The merge writes the status changes made on the loaded flights, cars and hotels through
		// the confirmation's relations.
		entityManager.merge(bookingConfirmation);
	}

	/**
	 * A missing row becomes the checked UnknownInvoice; getSingleResult still throws its own
	 * exception when several confirmations share the invoice URI.
	 */
	private SupplierBookingConfirmation getSupplierBookingConfirmationForInvoice(String invoiceURI) throws UnknownInvoice{
		try{
			return (SupplierBookingConfirmation)entityManager.createNamedQuery("SupplierBookingConfirmation.findByInvoiceUri").setParameter(1, invoiceURI).getSingleResult();
		}catch(NoResultException e){
			throw new UnknownInvoice(invoiceURI,new com.dortanex.transit._2008a.payment.service.UnknownInvoice());
		}
	}
	
	/**
	 * All four conditions must hold: an invoice exists, it has a settle-by date, its status is
	 * Unsettled, and it lists at least one settle-via engine. A null confirmation gives false
	 * rather than an exception.
	 */
	public boolean isExpirable(SupplierBookingConfirmation supplierBookingConfirmation){
		return supplierBookingConfirmation!=null&&supplierBookingConfirmation.getSupplierInvoice()!=null 
				&& supplierBookingConfirmation.getSupplierInvoice().getSettleBy()!=null 
				&& SettlementStatus.Unsettled.equals(supplierBookingConfirmation.getSupplierInvoice().getSettlementStatus()) 
				&& !supplierBookingConfirmation.getSupplierInvoice().getSettleVia().isEmpty();
	}
	
	/**
	 * Copies identity fields from the message and links the resolved supplier engine; nothing is
	 * persisted here.
	 */
	private SupplierBookingConfirmation setupSupplierBookingConfirmation(
			BookingConfirmation bookingConfirmation, BookingEngine bookingEngine) {
		SupplierBookingConfirmation supplierBookingConfirmation = new SupplierBookingConfirmation();
		supplierBookingConfirmation.setUri(bookingConfirmation.getUri());
		supplierBookingConfirmation.setSupplierReference(bookingConfirmation.getSupplierReference());
		supplierBookingConfirmation.setSupplier(bookingEngine);
		return supplierBookingConfirmation;
	}

	/**
	 * Amount, settle-by and settlement status are copied only when present, with settle-by
	 * converted from the XML calendar to a Date. Each settle-via URI and each settlement mechanism
	 * URI must resolve to exactly one stored row, otherwise getSingleResult throws and the whole
	 * build fails.
	 */
	private SupplierInvoice createTheSupplierInvoice(
			BookingConfirmation bookingConfirmation, Trip trip, BookingEngine bookingEngine) {
		SupplierInvoice supplierInvoice = new SupplierInvoice();
		supplierInvoice.setUri(bookingConfirmation.getInvoice().getUri());
		
		if(bookingConfirmation.getInvoice()!=null && bookingConfirmation.getInvoice().getTotal()!=null &&bookingConfirmation.getInvoice().getTotal().getCost().getAmount()!=null) supplierInvoice.setAmount(bookingConfirmation.getInvoice().getTotal().getCost().getAmount());
		
		supplierInvoice.setTrip_id(trip.getTrip_id());
		if(bookingConfirmation.getInvoice().getSettleBy()!=null)	supplierInvoice.setSettleBy(bookingConfirmation.getInvoice().getSettleBy().toGregorianCalendar().getTime());
		if(bookingConfirmation.getInvoice().getSettlementStatus()!=null)	supplierInvoice.setSettlementStatus(SettlementStatusConverter.convertTransItSettlementStatusToEntitySettlementStatus(bookingConfirmation.getInvoice().getSettlementStatus()));
		supplierInvoice.setSupplierInvoiceNumber(bookingConfirmation.getInvoice().getSupplierInvoiceNumber());
		supplierInvoice.setSource(bookingEngine);
		for(String settle:bookingConfirmation.getInvoice().getSettleVia()){ 
			Query findBookingEnigeQuery=entityManager.createNamedQuery("BookingEngine.findByUri");
			findBookingEnigeQuery.setParameter(1, settle);
			BookingEngine settleViaBookingEngine=(BookingEngine) findBookingEnigeQuery.getSingleResult();
			supplierInvoice.getSettleVia().add(settleViaBookingEngine);
		}
		for(String settleMech:bookingConfirmation.getInvoice().getSettlementMechanism()){ 

			Query findPaymentMechanismQuery=entityManager.createNamedQuery("PaymentMechanism.findByURI");
			findPaymentMechanismQuery.setParameter(1,settleMech);
			PaymentMechanism paymentMechanism=(PaymentMechanism) findPaymentMechanismQuery.getSingleResult();
			supplierInvoice.getSettlementMechanism().add(paymentMechanism);
		}
		return supplierInvoice;
	}

	/**
	 * Looks each booked quote id up by primary key and keeps the message's order, which matters
	 * because calculateBenchmarks reads index 0 of this list.
	 */
	private List<entity.persistence.quote.Quote> findTheQuotesForThisBooking(
			BookingConfirmation bookingConfirmation) {
		List<entity.persistence.quote.Quote> quotesList = new ArrayList<entity.persistence.quote.Quote>();
		entity.persistence.quote.Quote quoteDB = null;
		for (String bookedQuoteId : bookingConfirmation.getBookedQuote()){
			quoteDB = entityManager.find(entity.persistence.quote.Quote.class, bookedQuoteId);
			quotesList.add(quoteDB);			
		}
		return quotesList;
	}

	/**
	 * Builds one Accommodation per Accomodation service, each with its own new Reservation, the
	 * hotel's single means of booking for the invoice source engine, check-in and check-out from
	 * the service timeframe, status row 0, and money and occupancy from the invoice and
	 * participants. Rate code and name come from the first original quote for every hotel in the
	 * confirmation.
	 */
	private  List<Accommodation>  createHotel(BookingConfirmation bookingConfirmation, TravelAgent agent,Trip trip,SupplierBookingConfirmation supplierBookingConfirmation, List<Quote> originalQuote){

		logger.debug("..Creating accommodation entities..");

		List<Accommodation> accommodationList = new ArrayList<Accommodation>(); 

		Accommodation accommodation = null ; 
		List<Service> serviceList = bookingConfirmation.getService();
		for (Service service: serviceList){
			if(service instanceof Accomodation){

				logger.debug(".Creating an accommodation entity.");
				logger.debug("ServiceProvider conf num: "+service.getServiceProviderConfirmationNumber());

				accommodation = new Accommodation();

				Accomodation accommodationBooking = (Accomodation)service;
				BookingResponseUnmarshaller bookingResponseUnmarshaller = new BookingResponseUnmarshaller();
				GregorianCalendar paymentDeadline = null;

				//Add a reservation
				Reservation reservation= new Reservation();
				reservation.setBookingEngine(supplierBookingConfirmation.getSupplier());
				if(agent!=null) reservation.setTrav_agent_id(agent.getAgentID());
				reservation.setTrip_id(trip.getTrip_id());
				reservation.setCreated(new Timestamp(System.currentTimeMillis()));
				// New hotel reservations start with reconcile flag 0 and the PaymentStatus row
				// with id 1.
				reservation.setReconcileFlag(new Integer(0));
				PaymentStatus paymentStatus= entityManager.find(PaymentStatus.class, new Integer(1));
				reservation.setPaymentStatus(paymentStatus);
				accommodation.setReservation(reservation);
				accommodation.setBookingengineid(supplierBookingConfirmation.getSupplier().getEngineID());

				// Special instructions are conveyed on the whole booking confirmation
				for (SpecialInstruction specialInstruction : bookingConfirmation.getConveyedSpecialInstruction()){
					// An instruction applies when any of its applicable URIs equals this service's
					// URI; texts of all matching instructions are joined with no separator, so "A"
					// then "B" gives "AB".
					for (String applicableServiceURI : specialInstruction.getApplicableTo()){
						if (applicableServiceURI.equals(accommodationBooking.getUri())){
							if (accommodation.getRemarks() == null) {
								accommodation.setRemarks(specialInstruction.getText());
							} else{
								accommodation.setRemarks(accommodation.getRemarks() + specialInstruction.getText());
							}
						}
					}
				}


				//Add the MeansOfBookingHotel
				try {
					// The provider URI must match exactly one AccommodationProvider, and its hotel
					// must have exactly one MeansOfBookingHotel for the invoice source engine;
					// none or several throws.
					TypedQuery<AccommodationProvider> accommodationProviderQuery = entityManager.createNamedQuery("AccommodationProvider.findByUri", AccommodationProvider.class);
					accommodationProviderQuery.setParameter(1, accommodationBooking.getServiceProvider().getUri());
					List<AccommodationProvider> accommodationProviders = accommodationProviderQuery.getResultList();
					if (accommodationProviders.isEmpty()){
						throw new RuntimeException("Unable to find AccommodationProvider: "+accommodationBooking.getServiceProvider().getUri());
					} else if (accommodationProviders.size() > 1){
						throw new RuntimeException("Found multiple AccommodationProviders for: "+accommodationBooking.getServiceProvider().getUri());
					}
					AccommodationProvider accommodationProvider = accommodationProviders.get(0);

					Hotel hotel = accommodationProvider.getHotel();
					TypedQuery<MeansOfBookingHotel> meansOfBookingHotelsQuery = entityManager.createNamedQuery("MeansOfBookingHotel.findByHotelAndEngineURI", MeansOfBookingHotel.class);
					meansOfBookingHotelsQuery.setParameter(1, hotel.getHotelId());
					meansOfBookingHotelsQuery.setParameter(2, bookingConfirmation.getInvoice().getSource());
					List<MeansOfBookingHotel> meansOfBookingHotels = meansOfBookingHotelsQuery.getResultList();
					if (meansOfBookingHotels.isEmpty()){
						throw new RuntimeException("Unable to find MeansOfBookingHotel for hotelId "+hotel.getHotelId()+"("+accommodationBooking.getServiceProvider().getUri()+"), bookingEngine: "+bookingConfirmation.getInvoice().getSource());
					} else if (meansOfBookingHotels.size() > 1){
						throw new RuntimeException("Found multiple MeansOfBookingHotel for hotelId "+hotel.getHotelId()+"("+accommodationBooking.getServiceProvider().getUri()+"), bookingEngine: "+bookingConfirmation.getInvoice().getSource());
					}
					MeansOfBookingHotel meansOfBookingHotel = meansOfBookingHotels.get(0);
					logger.debug("MeansOfBookingHotel: "+meansOfBookingHotel.getHotelCode());

					accommodation.setMeansOfBookingHotel(meansOfBookingHotel);
				} catch (Exception e) {
					// Any failure in the lookup is logged with provider URI and supplier URL, then
					// replaced by a RuntimeException with no message or cause, so the details
					// appear only in this log entry.
					logger.error("Hotel code not found for : "+accommodationBooking.getServiceProvider().getUri()+", "+supplierBookingConfirmation.getSupplier().getUniformResourceLocator()+" combination.",e);
					throw new RuntimeException();
				}

				// A missing, empty or whitespace-only provider confirmation number falls back to
				// the supplier reference of the whole confirmation.
				String reservationNumber = service.getServiceProviderConfirmationNumber();
				if (reservationNumber == null || reservationNumber.trim().equalsIgnoreCase(""))	
				{
					reservationNumber = bookingConfirmation.getSupplierReference();
				}
				accommodation.setReservationNumber(reservationNumber);

				// Add the from date (check in date)
				GregorianCalendar start = ServiceTimeframeUtilityFactory.getInstance().getTimeframeUtility().getServiceCommenceTime(accommodationBooking);
				// Commence and completion times come from the shared timeframe utility and are
				// stored as timestamps with the same millisecond instant.
				Timestamp checkInDate = new Timestamp(start.getTimeInMillis());
				accommodation.setCheckinDate(checkInDate);

				// Add the to date (check out date)
				GregorianCalendar end = ServiceTimeframeUtilityFactory.getInstance().getTimeframeUtility().getServiceCompletionTime(accommodationBooking);
				Timestamp checkOutDate = new Timestamp(end.getTimeInMillis());
				accommodation.setCheckoutDate(checkOutDate);

				accommodation.setCreated(new Timestamp(System.currentTimeMillis()));

				//Set the initial reservation status
				ResStatusTable resStatus= resStatusTableServiceLocal.getStatusById(0);
				// The initial reservation status is the row with id 0.
				accommodation.setResStatus(resStatus);

				Invoice thisInvoice = bookingConfirmation.getInvoice();
				// The payment deadline is the invoice settle-by date read by the unmarshaller;
				// when that is null the hotel keeps no deadline.
				paymentDeadline = bookingResponseUnmarshaller.getInvoiceSettleByDate(thisInvoice);

				if(paymentDeadline != null){
					logger.debug("PaymentDeadline: "+paymentDeadline.getTime().toString());
					accommodation.setPaymentDeadline(new Timestamp(paymentDeadline.getTimeInMillis()));
				}

				// The total is not summed: each FixedCost component overwrites it, so fixed
				// components of 100 then 250 store 250. With no fixed components both totals stay
				// unset.
				BigDecimal totalAfterTax = BigDecimal.ZERO;
				// The total after tax is taken from the invoice's fixed cost components
				List<CostComponent> costComponentList = thisInvoice.getCostComponent();
				for (CostComponent costComponent: costComponentList){
					if(costComponent instanceof FixedCost){
						FixedCost fixedCost = (FixedCost)costComponent;
						if(fixedCost==null) continue;
						Cost cost = fixedCost.getCost();
						totalAfterTax = cost.getAmount();
						logger.debug("Total Cost After Tax: "+totalAfterTax);
						accommodation.setTotalAfterTax(totalAfterTax);
						accommodation.setBookTotalFaterTax(totalAfterTax);
					}
				}

				//Get the number of adults & children
				HashMap<String, Integer> numberOfEntitiesMap = bookingResponseUnmarshaller.getNumberOfEntitiesPerAgeGroup(accommodationBooking.getParticipant());
				// Adults default to 1 when no adult group is present, and children count both
				// CHILD and INFANT groups. Example: adults 2, children 1, infants 1 gives
				// numberAdults 2 and numberChildren 2.
				int numberOfChildren = 0;
				int numberOfAdults = 1;
				for (String ageGroup : numberOfEntitiesMap.keySet()) {
					if(AgeGroup.ADULT.toString().equals(ageGroup)){
						numberOfAdults = numberOfEntitiesMap.get(ageGroup);
					}else if (AgeGroup.CHILD.toString().equals(ageGroup)){
						numberOfChildren = numberOfChildren + numberOfEntitiesMap.get(AgeGroup.CHILD.toString());
					} else if (AgeGroup.INFANT.toString().equals(ageGroup)){
						numberOfChildren = numberOfChildren + numberOfEntitiesMap.get(AgeGroup.INFANT.toString());
					}
				}
				accommodation.setNumberAdults(numberOfAdults);
				accommodation.setNumberChildren(numberOfChildren);
				// Rate plan code and description come from the first original quote, whichever
				// hotel this is.
				accommodation.setRatePlanCode(originalQuote.get(0).getRateSource().getRateCode());
				accommodation.setRateDescription(originalQuote.get(0).getRateSource().getName());
				// The hotel code field gets a placeholder; the engine's code for this hotel is
				// reached through the MeansOfBookingHotel set above.
				accommodation.setHotelCode("unspecified");

				//Set the room type, description and number of units from the first room
				List<AccomodationFacility> facility = accommodationBooking.getFacility();
				// Only the first Room facility is used; its supplier code wins over the industry
				// room type, and the unit count is fixed at 1.
				if(facility!=null && !facility.isEmpty()){
					for (AccomodationFacility roomFacility  : facility){
						if (roomFacility instanceof Room){
							Room room = (Room)roomFacility;
							if (room.getSupplierCode() != null){
								accommodation.setRoomTypeCode(room.getSupplierCode());
							} else if (room.getIndustryRoomType() != null){
								accommodation.setRoomTypeCode(room.getIndustryRoomType().toString());
							}
							if (room.getName() != null) accommodation.setRoomDescription(room.getName()); 
							accommodation.setNumberUnits(1);
							break;
						}

					}
				}
				// Placeholders keep these three fields filled when no Room facility, or neither
				// code, was given.
				if (accommodation.getRoomTypeCode() == null) accommodation.setRoomTypeCode("unspecified");
				if (accommodation.getRoomDescription() == null) accommodation.setRoomDescription("unspecified");
				if (accommodation.getNumberUnits() == null) accommodation.setNumberUnits(1);

				accommodationList.add(accommodation);

				logger.debug(".Created an accommodation entity.");
			}
		}
		logger.debug("Created all accommodation entities");
		return accommodationList;
	}

	/**
	 * Collects every Flight service into one FlightFare with one FlightSector per flight, so the
	 * result holds at most one fare and is empty when there are no flights. The fare's money comes
	 * from the invoice total, and benchmark fares are attached when the first stored quote can be
	 * benchmarked.
	 */
	private List<FlightFare> createFlight(BookingConfirmation bookingConfirmation, TravelAgent agent, Trip trip, SupplierBookingConfirmation supplierBookingConfirmation, List<Quote> originalQuote){
		FlightFare flightFare = null ;
		List<FlightFare> flightList = new ArrayList<FlightFare>(); 
		List<FlightSector> flightSectorList = new ArrayList<>();
		flightFare = new FlightFare();
		for (Service service: bookingConfirmation.getService()){
			if(service instanceof Flight){
				// The vendor locator is overwritten per flight, so the last flight's provider
				// confirmation number is kept.
				flightFare.setVendorLocator(service.getServiceProviderConfirmationNumber());
				FlightSector flightSector = flightManager.createFlightSectorFromTransITFlight((Flight)service);
				flightSectorList.add(flightSector);
			}
		}

		if (flightSectorList.size() > 0) {

			BookingChannel bookingChannel = entityManager.find(BookingChannel.class,(long) -1);

			//check if this travelReservation exists
			Query queryTravRes = entityManager.createNamedQuery("TravelReservation.findByPNRAndBookingEngine");
			// An existing TravelReservation with the same PNR and engine is reused, taking the
			// first match; otherwise a new one is built with the supplier reference as PNR and the
			// BookingChannel row with id -1, and attached to the fare.
			queryTravRes.setParameter(1,  supplierBookingConfirmation.getSupplierReference());
			queryTravRes.setParameter(2,  supplierBookingConfirmation.getSupplier().getEngineID());
			List<TravelReservation> travResList =  queryTravRes.getResultList();
			if (!travResList.isEmpty()){
				flightFare.setTravelReservationSystem(travResList.get(0));

			}
			else{
				//create the TravelReservation record
				TravelReservation travelReservation = new TravelReservation();
				travelReservation.setBookingEngine(supplierBookingConfirmation.getSupplier());
				travelReservation.setPnr(bookingConfirmation.getSupplierReference());
				travelReservation.setCreated(new Timestamp(System.currentTimeMillis()));
				travelReservation.setBookingChannel(bookingChannel);
				travelReservation.setBookingEngine(supplierBookingConfirmation.getSupplier());

				flightFare.setTravelReservationSystem(travelReservation);
			}

			//Add a reservation
			Reservation reservation= new Reservation();
			reservation.setBookingEngine(supplierBookingConfirmation.getSupplier());
			if(agent!=null) reservation.setTrav_agent_id(agent.getAgentID());
			reservation.setCreated(new Timestamp(System.currentTimeMillis()));

			//Set the payment status
			PaymentStatus paymentStatus=entityManager.find(PaymentStatus.class, 1);
			// This reservation uses the PaymentStatus row with id 1 and reconcile flag 0, like the
			// hotel reservations.
			reservation.setPaymentStatus(paymentStatus);
			reservation.setReconcileFlag(0);
			reservation.setTrip_id(trip.getTrip_id());

			flightFare.setReservation(reservation);

			// The currency defaults to ZAR and is replaced by the invoice total's currency when a
			// Currency row with that code exists; the final value is applied again further down.
			Currency currency = entityManager.find(Currency.class,"ZAR");
			flightFare.setCurrency(currency);

			Invoice invoice = bookingConfirmation.getInvoice();

			if (invoice.getSettleBy()!= null){
				//The ticket time limit is stored as a timestamp
				Timestamp ticketTimeLimit = new Timestamp(System.currentTimeMillis());
				// The ticket time limit is the invoice settle-by instant; without a settle-by the
				// fare gets no limit.
				ticketTimeLimit.setTime(invoice.getSettleBy().toGregorianCalendar().getTimeInMillis());
				flightFare.setTicketTimeLimit(ticketTimeLimit);
			}

			Currency invoiceCurrency = entityManager.find(Currency.class, invoice.getTotal().getCost().getCurrency());
			if (invoiceCurrency != null) currency = invoiceCurrency;

			// The total fare is the invoice total; base fare, VAT and airport tax are taken from
			// its nested components by type URI, compared after trimming and ignoring case, with
			// the last match of each type kept.
			flightFare.setTotalFare(invoice.getTotal().getCost().getAmount());

			for (Cost nestedCost : invoice.getTotal().getCost().getComponent()){
				BigDecimal amount2 = nestedCost.getAmount();
				if (nestedCost.getCostComponentType().trim().equalsIgnoreCase("http://en.wikipedia.org/wiki/Net_(economics)")){
					flightFare.setBaseFare(amount2);
				}
				else if(nestedCost.getCostComponentType().trim().equalsIgnoreCase("http://en.wikipedia.org/wiki/Value_added_tax")){
					flightFare.setVat(amount2);
				}else if(nestedCost.getCostComponentType().trim().equalsIgnoreCase("http://en.wikipedia.org/wiki/Airport_tax")){
					flightFare.setAirportTax(amount2);
				}
			}

			// New fares start unticketed and with the status row of id 0.
			flightFare.setTicketed(new Integer(0));
			flightFare.setCreated(new Timestamp(System.currentTimeMillis()));

			//set the currency
			flightFare.setCurrency(currency);

			//set the status
			ResStatusTable status = entityManager.find(ResStatusTable.class, 0);
			flightFare.setStatus(status);

			//set the passenger
			String tripQuery = "SELECT o FROM TripTravellerMap o WHERE o.tripId = " + trip.getTrip_id();
			// The trip must have exactly one TripTravellerMap row; getSingleResult throws for none
			// or several, failing the whole build.
			TripTravellerMap passenger = (TripTravellerMap)entityManager.createQuery(tripQuery).getSingleResult();
			flightFare.setPassenger(passenger);

			//set the pricing source
			try{
				// The pricing source is left unset when the original quotes cannot be classified
				// as public or private; that case is only logged.
				flightFare.setPricingSource(this.flightUtility.determineIfASetOfQuotesIsPublicOrPrivate(originalQuote));
			} catch (UnableToClasifyException ex){
				logger.warn("Unable to classify the original quotes as public or private for supplier reference "+bookingConfirmation.getSupplierReference(), ex);

			}

			//set the booking agent
			flightFare.setBookingAgent(agent);

			//set the benchmark fares
			try {
				// Unknown benchmark types or unreadable quote XML are logged and skipped, so the
				// fare is still stored without benchmark values. For each benchmark, only quotes
				// whose flights match a booked flight by date and route are priced.
				List<Benchmark> benchmarks = this.calculateBenchmarks(bookingConfirmation, supplierBookingConfirmation);
				for(Benchmark benchmark:benchmarks){

					List<Quote> matchingBenchmarkQuotes = this.matchBenchmarkQuotesToBookingConfirmation(benchmark,bookingConfirmation);

					if (matchingBenchmarkQuotes.size() > 0) {
						// The benchmark fare's total is the sum of FixedCost amounts across all
						// matching quotes, e.g. matched quotes with fixed costs 1200 and 800 give
						// 2000.
						FlightFare benchmarkFare = new FlightFare();
						for(Quote quote:matchingBenchmarkQuotes){
							for(CostComponent costComponent:quote.getCostComponent()){
								if(costComponent instanceof FixedCost){
									FixedCost cost = (FixedCost)costComponent;
									if(benchmarkFare.getTotalFare() != null)	{
										benchmarkFare.setTotalFare(benchmarkFare.getTotalFare().add(cost.getCost().getAmount()));
										continue;
									}
									benchmarkFare.setTotalFare(cost.getCost().getAmount());
								}
							}
						}
						// the managed copy is linked, so the fare's merge below stores no second row
						benchmarkFare = entityManager.merge(benchmarkFare);
						// The cheap benchmark becomes the cheapest-fare link; the flexibility
						// benchmark sets the published fare and, when its total exists, savings as
						// benchmark total minus booked total, e.g. 2500 - 2000 = 500.
						if(benchmark.getBenchmarkType().equals("http://en.wikipedia.org/wiki/Cheap"))
						{
							flightFare.setCheapestFare(benchmarkFare);
						}
						else if (benchmark.getBenchmarkType().equals("http://en.wikipedia.org/wiki/Flexibility")) {
							if (benchmarkFare.getTotalFare() != null) flightFare.setSavings(benchmarkFare.getTotalFare().subtract(flightFare.getTotalFare()));
							flightFare.setPublishedFare(benchmarkFare.getTotalFare());
						}
					}
				}
			} catch (UnknownBenchmarkTypeException e) {
				logger.error("INVALID BENCHMARK REQUESTED",e);
			} catch (JAXBException e) {
				logger.error("ERROR CALCULATING BENCHMARK",e);
			}

			// The managed fare returned by merge is used from here on, since the sectors must link
			// to it and the event needs its id.
			flightFare = entityManager.merge(flightFare);

			// Each sector is linked to the managed fare before being merged and is announced with
			// its flight id; the fare is announced once after all sectors.
			for(FlightSector flightSector:flightSectorList){
				flightSector.setFare(flightFare);
				flightSector = entityManager.merge(flightSector);
				this.bookingModifiedEvent.fire(new BookingModified(flightSector.getFlightId(),0L));
			}
			this.bookingModifiedEvent.fire(new BookingModified(0L,flightFare.getFlightFareId()));
			entityManager.createNamedQuery("FlightSector.findByFlightFareId").setParameter(1,flightFare.getFlightFareId()).getResultList();

			flightList.add(flightFare);

		}
		return flightList;
	}

	/**
	 * Benchmarks are computed from the quote response stored with the first booked quote,
	 * unmarshalled with the shared context; cheap and flexibility are the two types requested.
	 */
	private List<Benchmark> calculateBenchmarks(BookingConfirmation bookingConfirmation, SupplierBookingConfirmation supplierBookingConfirmation) throws UnknownBenchmarkTypeException, JAXBException {

		JAXBContext jaxbContext = TransITJAXBContext.getContext();
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

		// The stored message bytes are turned into a String using the platform default charset
		// before unmarshalling.
		StreamSource source = new StreamSource(new StringReader(new String(supplierBookingConfirmation.getQuotes().get(0).getQuoteResponse().getMessage())));
		QuoteResponse quoteResponse = unmarshaller.unmarshal(source, QuoteResponse.class).getValue();

		BenchmarkCalculator benchmarkCalculator = new BenchmarkCalculatorImpl();

		CalculateBenchmarksRequest calculateBenchmarksRequest = new CalculateBenchmarksRequest();

		List<String> benchmarkTypes = new ArrayList<>();
		benchmarkTypes.add("http://en.wikipedia.org/wiki/Cheap");
		benchmarkTypes.add("http://en.wikipedia.org/wiki/Flexibility");
		calculateBenchmarksRequest.setBenchmarkTypes(benchmarkTypes);
		calculateBenchmarksRequest.setQuoteResponse(quoteResponse);

		CalculateBenchmarksResponse calculateBenchmarksResponse = benchmarkCalculator.calculateBenchmarks(calculateBenchmarksRequest);
		return calculateBenchmarksResponse.getBenchmarks();
	}

	/**
	 * Returns each benchmark quote that contains a flight with the same date and route as a booked
	 * flight. A quote is added once per matching booked/benchmark flight pair, so a quote whose
	 * two flights match two booked flights appears twice.
	 */
	public List<Quote> matchBenchmarkQuotesToBookingConfirmation(Benchmark benchmark,BookingConfirmation bookingConfirmation) {
		List<Quote> matchingQuotes = new ArrayList<>();
		for(Service bookedService:bookingConfirmation.getService()){
			if(bookedService instanceof Flight){
				Flight flight = (Flight)bookedService;
				for(Quote benchmarkQuote:benchmark.getQuotes()){
					// Services are pulled out of the quote's JAXBElement list by type, then only
					// flights are compared.
					for(Service benchmarkService:JAXBElementUtility.getObjectsByType(Service.class, benchmarkQuote.getService())){
						if(benchmarkService instanceof Flight){
							Flight benchmarkFlight = (Flight)benchmarkService;
							if(	serviceDateComparator.compare(flight, benchmarkFlight)==0 &&
									routeComparator.compare(flight,benchmarkFlight)==0	){
								matchingQuotes.add(benchmarkQuote);
							}
						}
					}
				}
			}
		}
		return matchingQuotes;
	}

	/**
	 * Builds one Carrental per VehicleHire service through createCarRental, in service order.
	 */
	private List<Carrental> createCar(BookingConfirmation bookingConfirmation, TravelAgent agent, Trip trip, SupplierBookingConfirmation supplierBookingConfirmation, List<Quote> originalQuote){
		List<Carrental> carRentals = new ArrayList<Carrental>();
		List<Service> serviceList = bookingConfirmation.getService();
		for (Service service: serviceList){
			//If it is a Car rental - add it to the carrental table
			if(service instanceof VehicleHire){
				Carrental carRental = this.createCarRental((VehicleHire)service, bookingConfirmation, agent, trip, supplierBookingConfirmation, originalQuote);
				carRentals.add(carRental);
			}
		}
		return carRentals;
	}

	/**
	 * Chauffeur-driven vehicles go through the same createCarRental path and are then given car
	 * supplier type 1; they also differ in how pickup and drop-off addresses are rendered.
	 */
	private List<Carrental> createShuttle(BookingConfirmation bookingConfirmation, TravelAgent agent, Trip trip, SupplierBookingConfirmation supplierBookingConfirmation, List<Quote> originalQuote){
		List<Carrental> carRentals = new ArrayList<Carrental>();
		List<Service> serviceList = bookingConfirmation.getService();
		for (Service service: serviceList){
			if(service instanceof ChaufferDrivenVehicle){
				Carrental carRental = this.createCarRental((ChaufferDrivenVehicle)service, bookingConfirmation, agent, trip, supplierBookingConfirmation, originalQuote);
				carRental.setCarsuppliertype(new Integer(1));
				carRentals.add(carRental);
			}
		}
		return carRentals;
	}

	/**
	 * Builds one Carrental from a vehicle service: travel reservation, reservation, dates and
	 * duration, pickup and drop-off, price and tax from the invoice, supplier and car group,
	 * amenities, loyalty and voucher numbers, and distance costs from the first original quote.
	 * The only persist call here is for a new car group.
	 */
	private <T extends VehicleBasedTransit> Carrental createCarRental(T vehicleBooking, BookingConfirmation bookingConfirmation, TravelAgent agent, Trip trip, SupplierBookingConfirmation supplierBookingConfirmation, List<Quote> originalQuote){
		Carrental carRental = new Carrental();
		BookingResponseUnmarshaller bookingResponseUnmarshaller = new BookingResponseUnmarshaller();
		TravelReservation travelReservation = null;
		BookingChannel bookingChannel = entityManager.find(BookingChannel.class, (long) -1);

		//Add a travelReservation
		//check if this travelReservation exists

		Query queryTravRes = entityManager.createNamedQuery("TravelReservation.findByPNRAndBookingEngine");
		queryTravRes.setParameter(1, supplierBookingConfirmation.getSupplierReference());
		queryTravRes.setParameter(2, supplierBookingConfirmation.getSupplier().getEngineID());
		List<TravelReservation> travResList =  queryTravRes.getResultList();
		// An existing travel reservation is attached only when the first match's booking channel
		// has the expected name; when matches exist but the name differs, the rental gets no
		// travel reservation and none is created.
		if ((travResList !=null) && (travResList.size()>0))
		{
			if ((travResList.get(0).getBookingChannel().getName().equals("dortanex")))
			{
				carRental.setTravelReservation(travResList.get(0));
			}
		}else{

			travelReservation = new TravelReservation();
			travelReservation.setBookingEngine(supplierBookingConfirmation.getSupplier());
			travelReservation.setPnr(bookingConfirmation.getSupplierReference());
			travelReservation.setCreated(new Timestamp(System.currentTimeMillis()));
			travelReservation.setBookingChannel(bookingChannel);
			travelReservation.setBookingEngine(supplierBookingConfirmation.getSupplier());

			carRental.setTravelReservation(travelReservation);
		}

		//Add a reservation
		Reservation reservation= new Reservation();
		// This reservation gets no payment status or reconcile flag, unlike the flight and hotel
		// reservations.
		reservation.setBookingEngine(supplierBookingConfirmation.getSupplier());
		if(agent!=null) reservation.setTrav_agent_id(agent.getAgentID());

		reservation.setTrip_id(trip.getTrip_id());
		reservation.setCreated(new Timestamp(System.currentTimeMillis()));

		carRental.setReservation(reservation);

		// Blank or missing provider confirmation numbers fall back to the confirmation's supplier
		// reference, as for hotels.
		String reservationNumber=  vehicleBooking.getServiceProviderConfirmationNumber();
		if (reservationNumber == null || reservationNumber.trim().equalsIgnoreCase(""))	
		{
			reservationNumber = bookingConfirmation.getSupplierReference();
		}
		carRental.setReservationnumber(reservationNumber);

		TimeFrame timeFrame = vehicleBooking.getTimeFrame();
		// The time frame is cast to BoundedTimeFrame, so any other TimeFrame type throws
		// ClassCastException and fails the build.
		BoundedTimeFrame boundedTime = (BoundedTimeFrame)timeFrame;
		GregorianCalendar commence = bookingResponseUnmarshaller.getCommenceTime(boundedTime);
		logger.debug("From Date: "+commence.getTime());
		carRental.setFromDate(commence.getTime());

		GregorianCalendar completion = null;
		// The return time is optional; without it no to-date and no duration are stored.
		if(boundedTime.getComplete() != null){
			completion = bookingResponseUnmarshaller.getCompletionTime(boundedTime);
			logger.debug("To Date: "+completion.getTime());
			carRental.setToDate(completion.getTime());
		}

		if(commence != null && completion != null){
			long durationInMilliseconds = (completion.getTimeInMillis() - commence.getTimeInMillis());
			// Duration is whole days by integer division of milliseconds, truncating: a 71-hour
			// rental is 255,600,000 / 86,400,000 = 2 days. The same value fills actual, charged
			// and rental duration.
			Integer durationInDays = new BigDecimal((durationInMilliseconds)/(1000*60*60*24)).intValue();

			carRental.setActualDuration(durationInDays);
			carRental.setChargedDuration(durationInDays);
			carRental.setRentalDuration(durationInDays);
		}


		// For chauffeur-driven vehicles the address is the airport name with its IATA code in
		// brackets, e.g. "Name (ABC)", or else the rendered locator; for hires it is the location
		// name.
		if(vehicleBooking.getFrom() != null){
			if(vehicleBooking instanceof ChaufferDrivenVehicle){
				if(vehicleBooking.getFrom() instanceof Airport)
				{
					carRental.setRentalOfficeAdd(((Airport)vehicleBooking.getFrom()).getName() + " (" + ((Airport)vehicleBooking.getFrom()).getIataCode() + ")");
				}else{

					carRental.setRentalOfficeAdd(LocatorUtility.renderLocator(vehicleBooking.getFrom().getLocator()));

				}

			}else{
				carRental.setRentalOfficeAdd(vehicleBooking.getFrom().getName());
			}

			// The pickup location code is the last segment of the location URI
			if(vehicleBooking.getFrom().getUri()!=null) {
				// The pickup code is the text after the last slash, so a/b/XYZ gives XYZ; a URI
				// ending in a slash gives the segment before it, since split drops trailing empty
				// strings.
				String tokens[] = vehicleBooking.getFrom().getUri().split("/");
				carRental.setPickuplocationcode(tokens[tokens.length-1]);
			}
		}

		// Drop-off address and code follow the same rules as pickup.
		if(vehicleBooking.getTo() != null){
			if(vehicleBooking instanceof ChaufferDrivenVehicle){
				if(vehicleBooking.getTo() instanceof Airport)
				{
					carRental.setReturnOfficeAdd(((Airport)vehicleBooking.getTo()).getName() + " (" + ((Airport)vehicleBooking.getTo()).getIataCode() + ")");
				}else{
					carRental.setReturnOfficeAdd(LocatorUtility.renderLocator(vehicleBooking.getTo().getLocator()));

				}

			}else{
				carRental.setReturnOfficeAdd(vehicleBooking.getTo().getName());
			}

			// The drop-off location code is the last segment of the location URI
			if(vehicleBooking.getTo().getUri()!=null) {
				String tokens[] = vehicleBooking.getTo().getUri().split("/");
				carRental.setDropofflocationcode(tokens[tokens.length-1]);
			}
		}

		BigDecimal rentalPrice = BigDecimal.ZERO;
		Invoice invoice = bookingConfirmation.getInvoice();
		FixedCost invoiceTotalFixedCost = invoice.getTotal();
		Cost invoiceTotalCost = invoiceTotalFixedCost.getCost();
		// The rental price is the whole invoice total; tax is the VAT component among the total's
		// nested costs, compared after trimming and ignoring case, last match kept.
		carRental.setRentalPrice(invoiceTotalCost.getAmount());
		invoice.getCostComponent();
		for(Cost invoiceCostComponent: invoiceTotalCost.getComponent()){

			if(invoiceCostComponent.getCostComponentType().trim().equalsIgnoreCase("http://en.wikipedia.org/wiki/Value_added_tax")){
				carRental.setCosttax(invoiceCostComponent.getAmount());
			}
		}


		ServiceProvider serviceProvider = vehicleBooking.getServiceProvider();
		String carSupplierName = serviceProvider.getName();
		// The supplier is the first merchant whose company name equals the provider name ignoring
		// case; with no match the rental has no supplier, which limits car group handling below.
		Query getCarSupplierQry = entityManager.createQuery("SELECT m FROM Merchants m WHERE UPPER(m.company_name) = UPPER(:supplierName)");
		getCarSupplierQry.setParameter("supplierName", carSupplierName.toUpperCase());
		List<Merchants> carSuppliers = getCarSupplierQry.getResultList();
		if(!carSuppliers.isEmpty()){
			carRental.setCarSupplier(carSuppliers.get(0));
		}

		if(vehicleBooking.getVehicle() instanceof Car){
			Car bookedCar = (Car)vehicleBooking.getVehicle();
			CarClass carClass = bookedCar.getClazz();
			// A car group is resolved only for a Car whose class has an industry identifier; the
			// group code is the identifier under the car group scheme, with the provider-specific
			// class as fallback.
			if(carClass==null||carClass.getIndustryIdentifier()==null){
				logger.error("We require a car group to be specified and one was not for the booking with reservation number"+bookingConfirmation.getSupplierReference()+" and uri "+bookingConfirmation.getUri());
			}else{
				String carGroupCode = IndustryIdentifierUtility.getIndustryIdentifier("http://www.dortanex.com/car_group", carClass.getIndustryIdentifier());
				// With neither code the problem is only logged; with a code but no matched
				// supplier only the SIPP code is set; otherwise the group is looked up by
				// lower-cased scheme code, or the provider class as given, and supplier id.
				if(carGroupCode==null&&carClass.getProviderSpecificClass()==null){
					logger.error("We require a car group to be specified and one was not for the booking with reservation number"+bookingConfirmation.getSupplierReference()+" and uri "+bookingConfirmation.getUri());
				}else if(carRental.getCarSupplier()==null){
					carRental.setSIPPCode(carClass.getProviderSpecificClass());
					logger.warn("No car supplier matched "+carSupplierName+", so no car group is set for the booking with reservation number "+bookingConfirmation.getSupplierReference());
				}else{
					try{
						carRental.setSIPPCode(carClass.getProviderSpecificClass());
						Query queryCarGr=entityManager.createNamedQuery("Cargroups.findByCodeAndSupplier");
						if(carGroupCode==null)queryCarGr.setParameter(1,carClass.getProviderSpecificClass());
						else queryCarGr.setParameter(1,carGroupCode.toLowerCase());
						queryCarGr.setParameter(2,carRental.getCarSupplier().getMerchant_id());

						List resultList = queryCarGr.getResultList();
						// With no matching group a new one with status 1 is persisted, using the
						// code as id and a description such as "Group X (description)"; with
						// several matches the first is taken.
						if(resultList.isEmpty()){
							String code = carGroupCode==null?carClass.getProviderSpecificClass():carGroupCode;
							logger.warn("Unable to find car group, creating new car group "+code+" for the supplier: "+carRental.getCarSupplier().getMerchant_id()+".  Adding it to the database.");
							Cargroups newCarGroup = new Cargroups();
							newCarGroup.setId(code);
							newCarGroup.setDescription("Group "+code+" ("+bookedCar.getDescription()+")");
							newCarGroup.setCarsupplierid(carRental.getCarSupplier().getMerchant_id());
							newCarGroup.setStatus(new Integer(1));
							entityManager.persist(newCarGroup);

							carRental.setCarGroup(newCarGroup);
						}else{
							//could be more than one car group
							Cargroups cargroups = (Cargroups)resultList.get(0);
							carRental.setCarGroup(cargroups);
						}
					}catch(NoResultException e){
						logger.info("Found a new car group "+carGroupCode+" for the supplier: "+carRental.getCarSupplier().getMerchant_id()+".  Adding it to the database.");
						Cargroups newCarGroup = new Cargroups();
						newCarGroup.setId(carGroupCode);
						newCarGroup.setDescription("Group "+carGroupCode+" ("+bookedCar.getDescription()+")");
						newCarGroup.setCarsupplierid(carRental.getCarSupplier().getMerchant_id());
						newCarGroup.setStatus(new Integer(1));
						entityManager.persist(newCarGroup);

						carRental.setCarGroup(newCarGroup);
					}
				}
			}
			carRental.setTransmission(bookedCar.getTransmission());

			// add the amenities for this car booking
			for (String amenityUri: bookedCar.getAmenity()){
				logger.debug("Trying to add the ");
				Amenity amenity = null;
				try {
					// An unknown amenity URI is created with a name rendered from the URI; if
					// creation reports it already exists, amenity stays null and null is what gets
					// passed on.
					amenity = amenityService.findAmenityByUri(amenityUri);
				} catch (NoSuchAmenityException e) {
					logger.error("We received an unknown amenity which must be mapped in the database: "+amenityUri,e);
					try {
						amenity = amenityService.createAmenity(amenityUri, URIRendererToName.renderToName(amenityUri));
					} catch (AmenityExistsException e1) {
						logger.error("Problem creating the amenity with URI "+amenityUri);
					}
				}
				com.dortanex.util.collections.Collections.safeAdd(carRental.getAmenities(), amenity);
			}
			carRental.setCarDescription(bookedCar.getName());
		}

		carRental.setCreated(new Date(System.currentTimeMillis()));

		//Set the reserved status ...
		ResStatusTable status = entityManager.find(ResStatusTable.class, 0);
		carRental.setStatus(status);

		// Every original quote is checked, so the loyalty number from the last quote holding a
		// membership with this provider is kept; quotes with no provider specified are skipped.
		for(Quote quote:originalQuote){
			try{
				List<LoyaltyProgram> wizards = AffiliationUtility.findLoyaltyProgramByProvider("http://en.wikipedia.org/wiki/Avis#Wizard", quote.getRateSource().getLoyaltyProgramMembership());
				if(wizards!=null&&wizards.size()>0){
					carRental.setWizardnumber(wizards.get(0).getLoyaltyNumber());
				}
			}catch(ProviderNotSpecified e){
				//this means that the loyalty program was not specified!
			}
		}

		// Voucher number and type come from metadata statements with matching predicates; when
		// repeated, the last value wins.
		for (EmbeddedAtomicStatement embeddedAtomicStatement : bookingConfirmation.getMeta()){
			if (embeddedAtomicStatement.getPredicate() != null) {
				if(embeddedAtomicStatement.getPredicate().equals("http://www.dortanex.com/car/voucher/number")){
					carRental.setVouchernumber(embeddedAtomicStatement.getValue());
				}
				if(embeddedAtomicStatement.getPredicate().equals("http://www.dortanex.com/car/voucher/type")){
					carRental.setVouchertype(embeddedAtomicStatement.getValue());
				}
			}
		}

		//Set the distance costs and description
		List<ConditionalCost> conditionalCosts = new ArrayList<>();
		//add up the conditional costs
		conditionalCosts.addAll(this.findConditionalCostsWithCondition(originalQuote,VehicleMileageTravelledCondition.class));
		//add up the variable costs
		conditionalCosts.addAll(this.findVariableCostsWithCondition(originalQuote,VehicleMileageTravelledCondition.class));

		// Each qualifying cost becomes one DistanceCost; ConditionalCosts found directly come
		// first, then variants inside VariableCosts.
		for(ConditionalCost conditionalCost:conditionalCosts){
			carRental.getDistanceCosts().add(toDistanceCostWithVehicleMileageTravelledCondition(conditionalCost));
		}

		String distanceCostDescription = "";
		// Each mileage-classified component of the first original quote is rendered and joined
		// with ", ": ++i is compared with the count, so three components give "A, B, C" with no
		// trailing comma. With no quotes it stays empty.
		if(originalQuote!=null&&originalQuote.isEmpty()==false&&originalQuote.get(0).getCostComponent()!=null){
			Collection<CostComponent> mileageCostComponents = CostComponentFilter.filterByClassification(originalQuote.get(0).getCostComponent(),"http://en.wikipedia.org/wiki/Mileage");
			int i=0;
			for(CostComponent costComponent:mileageCostComponents){
				distanceCostDescription += CostComponentRenderingUtility.renderCostComponent(costComponent)+(++i<mileageCostComponents.size()?", ":"");
			}
		}
		carRental.setDistanceCostDescription(distanceCostDescription);
		return carRental;
	}

	/**
	 * Each cost must carry exactly one condition, taken to be the mileage condition it was
	 * filtered by; otherwise a RuntimeException fails the build. The price comes from a
	 * PerUnitCost component, else zero in ZAR.
	 */
	private DistanceCost toDistanceCostWithVehicleMileageTravelledCondition(ConditionalCost conditionalCost) {

		if(conditionalCost.getCondition().size() != 1 ){
			throw new RuntimeException("Expected only one cost condition but got "+conditionalCost.getCondition().size());
		}

		BigDecimal cost = BigDecimal.ZERO;
		String currency = "ZAR";
		if(conditionalCost.getCostComponent()!=null&&conditionalCost.getCostComponent() instanceof PerUnitCost){
			PerUnitCost perUnitCost = (PerUnitCost) conditionalCost.getCostComponent();
			cost = perUnitCost.getCost().getAmount();
			currency = perUnitCost.getCost().getCurrency();
		}
		VehicleMileageTravelledCondition condition = (VehicleMileageTravelledCondition) conditionalCost.getCondition().get(0);

		return new DistanceCost(toDistance(condition.getMinDistance()), toDistance(condition.getMaxDistance()), condition.getUnit(), cost, currency);
	}

	/**
	 * Infinite bounds map to the int extremes, so an open-ended range stays open; finite values
	 * are truncated toward zero, e.g. 150.7 becomes 150. A null value throws NullPointerException
	 * when unboxed.
	 */
	private int toDistance(Double value){
		if(Double.POSITIVE_INFINITY==value){
			return Integer.MAX_VALUE;
		}else if(Double.NEGATIVE_INFINITY==value){
			return Integer.MIN_VALUE;
		}else{
			return value.intValue();
		}
	}

	/**
	 * Uses only the first original quote; an empty list throws IndexOutOfBoundsException.
	 */
	private List<ConditionalCost> findConditionalCostsWithCondition(List<Quote> originalQuote,Class<? extends CostCondition> costConditionClass) {
		List<ConditionalCost> conditionalCostComponents = new ArrayList<>();
		for(CostComponent costComponent:originalQuote.get(0).getCostComponent()){
			if(costComponent instanceof ConditionalCost && hasCostCondition(((ConditionalCost) costComponent),costConditionClass)){
				conditionalCostComponents.add((ConditionalCost) costComponent);
			}
		}
		return conditionalCostComponents;
	}

	/**
	 * Looks inside the VariableCost components of the first original quote and keeps the variants
	 * that carry the condition class.
	 */
	private List<ConditionalCost> findVariableCostsWithCondition(List<Quote> originalQuote,Class<? extends CostCondition> costConditionClass) {
		List<ConditionalCost> conditionalCostComponents = new ArrayList<>();
		for(CostComponent costComponent:originalQuote.get(0).getCostComponent()){
			if(costComponent instanceof VariableCost){
				for(ConditionalCost variant: ((VariableCost) costComponent).getVariant()){
					if(this.hasCostCondition(variant,costConditionClass)){
						conditionalCostComponents.add(variant);
					}
				}
			}
		}
		return conditionalCostComponents;
	}

	/**
	 * Matches by exact runtime class, so a subclass of the requested condition type does not
	 * count.
	 */
	private boolean hasCostCondition(ConditionalCost conditionalCost, Class<? extends CostCondition> costConditionClass) {
		for(CostCondition condition: conditionalCost.getCondition()){
			if(condition.getClass().equals(costConditionClass)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the stored airport name for an airport whose IATA code is known; otherwise the
	 * locale of the first locator when it is a NamedAddress, else an empty string. An airport
	 * missing from the store falls through to the locator rule.
	 */
	public String getLocation(Location from) {
		if(from instanceof Airport){
			IndustryIdentifier industryIdentifierFrom = new IndustryIdentifier();
			industryIdentifierFrom.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
			industryIdentifierFrom.setIdentifier(((Airport)from).getIataCode()); 

			entity.flight.Airport airport = flightUtility.retrieveAirport(industryIdentifierFrom);
			if (airport !=null) {
				return airport.getAirportName();
			}
		}

		String location = "";
		List<Locator> fromLocatorList = from.getLocator();
		if (fromLocatorList!=null&&fromLocatorList.size()>0){
			Locator locator = fromLocatorList.get(0);
			if (locator instanceof NamedAddress){
				NamedAddress namedAddress = (NamedAddress) locator;
				location = namedAddress.getLocale();
			}
		}

		return location;
	}

	/**
	 * Marshals the BookingConfirmation to XML so that a copy of the request can be stored.
	 */
	public byte[] marshalBookingConfirmation(BookingConfirmation bookingConfirmation){
		// Output is indented, and JAXB_FRAGMENT leaves out the XML declaration; the root element
		// comes from the ObjectFactory wrapper. The bytes use the platform default charset.
		try {
			javax.xml.bind.JAXBContext context = TransITJAXBContext.getContext();
			Marshaller marshaller = context.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
					Boolean.TRUE);
			marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
			StringWriter writer = new StringWriter();
			ObjectFactory factory = new ObjectFactory();
			marshaller.marshal(factory.createBookingConfirmation(bookingConfirmation),writer);
			return writer.toString().getBytes();
		} catch (JAXBException e) {
			e.printStackTrace();
			// A marshalling failure is printed and replaced by a RuntimeException without cause,
			// which the caller's catch turns into the support email.
			throw new RuntimeException();
		}
	}
	
	/**
	 * Finds the status described as expired and, when missing, creates it with type inactive,
	 * persisted in the current transaction and returned managed.
	 */
	public ResStatusTable getExpiredStatus(){
		try{
			return (ResStatusTable) this.entityManager.createNamedQuery("ResStatusTable.findByDescription").setParameter(1, "expired").getSingleResult();
		}catch(NoResultException e){
			logger.warn("Status for 'expired' does not exist, creating");
			ResStatusTable status = new ResStatusTable();
			status.setDescription("expired");
			status.setType("inactive");
			this.entityManager.persist(status);
			return status;
		}
	}
	
	/**
	 * Same lookup-or-create as getExpiredStatus, for the status applied to expired reservations;
	 * two rows with this description would make getSingleResult throw.
	 */
	public ResStatusTable getCancelledStatus(){
		try{
			return (ResStatusTable) this.entityManager.createNamedQuery("ResStatusTable.findByDescription").setParameter(1, "cancelled").getSingleResult();
		}catch(NoResultException e){
			logger.warn("Status for 'cancelled' does not exist, creating");
			ResStatusTable status = new ResStatusTable();
			status.setDescription("cancelled");
			status.setType("inactive");
			this.entityManager.persist(status);
			return status;
		}
	}
}
