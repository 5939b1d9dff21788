/*
 * Stateless EJB that manages hotels, their accommodation providers and their bookings through a
 * container-supplied JPA EntityManager, mostly by way of named queries. The admin methods create
 * or update a hotel along with several linked records: its provider URI, its GPS or map location
 * and matching regions, and a means of booking for a given booking engine. For some engines they
 * also copy image files to disk and record each one as a HotelImages row. The booking methods
 * persist a Reservation before the Accommodation that points to it, and they keep a supplier
 * invoice amount in step with an edited accommodation total. Reporting methods list providers that
 * lack pictures or GPS, and a voucher workflow generates a PDF voucher for each accommodation and
 * mails it through sendPlaintextMail.
 */
package session.service;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dortanex.accommodationprovider.AccommodationProviderNotFoundException;
import com.dortanex.cities.Cities;
import com.dortanex.communication.email.Attachment;
import com.dortanex.communication.email.EmailAddress;
import com.dortanex.communication.email.EmailSender;
import com.dortanex.communication.email.InvalidEmailException;
import com.dortanex.communication.email.PlainTextMessage;
import com.dortanex.communication.email.SendEmailRequest;
import com.dortanex.hotel.EmailHotelVouchersRequest;
import com.dortanex.hotel.EmailHotelVouchersResponse;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.pictures.FindPicturesRequest;
import com.dortanex.pictures.FindPicturesResponse;
import com.dortanex.pictures.Pictures;
import com.dortanex.region.RegionSearchResult;
import com.dortanex.region.RegionUtility;
import com.dortanex.services.documents.DocumentFormat;
import com.dortanex.services.documents.TravelDocumentGenerator;
import com.dortanex.services.documents.TravelDocumentRequest;
import com.dortanex.services.documents.TravelDocumentResponse;
import com.dortanex.services.documents.VoucherGenerator;
import com.dortanex.trip.OptionalWorkflowStep;
import com.dortanex.trip.workflow.subscription.CheckIfSubscribedToWorkflowStepRequest;
import com.dortanex.trip.workflow.subscription.CheckIfSubscribedToWorkflowStepResponse;
import com.dortanex.trip.workflow.subscription.OptionalWorkflowStepSubscriptionServices;

import dataTransferObject.accommodation.AccommodationDTO;
import dataTransferObject.person.AgentDTO;
import dataTransferObject.trip.TripDTO;

import entity.BookingEngine;
import entity.Country;
import entity.Invoice;
import entity.PaymentMechanism;
import entity.PaymentStatus;
import entity.Region;
import entity.ResStatusTable;
import entity.Reservation;
import entity.SupplierBookingConfirmation;
import entity.Trip;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.HotelChain;
import entity.accommodation.HotelImages;
import entity.accommodation.MeansOfBookingHotel;
import entity.location.GPSLocator;
import entity.location.GoogleMapLocator;
import entity.location.Location;
import entity.location.Locator;
import entity.location.RegionLocator;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.imageio.ImageIO;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.swing.ImageIcon;

import session.service.exceptions.UnknownHotelException;

import utility.Config;
import utility.HotelImageObject;
import utility.RegionObject;
import utility.ServiceProviderUriGenerator;

/**
 * Stateless bean, so the container may hand any call to any pooled instance; the fields below hold
 * only injected collaborators and the logger, never per-request state.
 */
@Stateless
@Local(HotelServiceLocal.class)
public class HotelServiceBean implements HotelServiceLocal {

	@Inject
	EmailSender emailSender;

	/**
	 * Container-managed persistence context: entities returned by find or by queries stay managed
	 * for the current transaction. Setter calls on them are therefore written at commit even
	 * without an explicit merge, which several methods below rely on.
	 */
	@PersistenceContext
	EntityManager entityManager;

	@EJB
	InvoiceManager invoiceManager;

	/**
	 * Queried in the attention report with a provider URI as the subject, to tell whether any
	 * pictures exist for it.
	 */
	@EJB
	Pictures pictures;
	
	@Inject
	VoucherGenerator voucherGenerator;
	
	@Inject
	ServiceProviderUriGenerator serviceProviderUriGenerator;
	
	@Inject
	TravelDocumentGenerator travelDocumentGenerator;
	
	@Inject
	TravelAgentServiceLocal travelAgentService;
	
	@Inject
	OptionalWorkflowStepSubscriptionServices optionalWorkflowStepSubscriptionServices;
	
	/**
	 * Used only by the voucher workflow to load the Trip by id; its UnknownTrip exception
	 * propagates from emailHotelVoucherToHotel.
	 */
	@Inject
	TripServiceLocal tripService;

	@Inject
	TravelEventLogger eventLogger;

	/**
	 * Builds a new provider that takes only the hotel from the argument and gets a freshly
	 * generated unique URI. When a GPS locator is given, it also gets a new Location holding that
	 * locator plus every RegionLocator that RegionUtility matches against it. merge returns a
	 * separate managed copy, which is discarded, so the caller receives the unmanaged instance
	 * rather than the one held by the persistence context.
	 */
	@Override
	public AccommodationProvider createAccommodationProvider(AccommodationProvider accommodationProvider, GPSLocator gpsLocator)
	{

		AccommodationProvider accomProvider = new AccommodationProvider();

		accomProvider.setHotel(accommodationProvider.getHotel());

		try
		{
			// generate uri
			accomProvider.setUri(serviceProviderUriGenerator.generateUniqueUri(accommodationProvider.getHotel()));
		}
		catch (Exception e)
		{
			// Wrapping in an unchecked exception means the EJB container treats it as a system
			// exception and rolls back the current transaction; the original exception is kept as
			// the cause.
			throw new RuntimeException(e.getMessage(), e);
		}

		/*
		 * If the hotel chain id is 0 then we set it to hotel chain 148
		 */
		if (accommodationProvider.getHotel() != null && accommodationProvider.getHotel().getHotelChain() != null
				&& accommodationProvider.getHotel().getHotelChain().getHotelChainId() == 0)
		{
			// The new provider shares the argument's Hotel object, so this replacement chain is
			// also visible on the caller's hotel.
			accomProvider.getHotel().setHotelChain(this.entityManager.find(HotelChain.class, 148L));
		}

		if (gpsLocator != null)
		{
			// All region locators are loaded once, and checkRegionsForNewHotel keeps those that
			// apply to the GPS point. For example, a point matching two of ten regions yields a
			// location linked to two regions.
			List<RegionLocator> regions = findAllRegionsByUri();
			
			RegionUtility regionUtility = new RegionUtility();
			
			List<RegionLocator> regionResult = regionUtility.checkRegionsForNewHotel(gpsLocator, regions);

			Location location1 = new Location();
			location1.getLocators().add(gpsLocator);
			location1.getRegions().addAll(regionResult);

			accomProvider.setLocation(location1);
		}

		// Normalises a blank alternative search name, so "   " is stored as null and the column
		// holds either null or non-blank text. The provider must carry a hotel by this point.
		if ((accomProvider.getHotel().getAltSearchName() != null) && (accomProvider.getHotel().getAltSearchName().trim().isEmpty()))
			accomProvider.getHotel().setAltSearchName(null);

		this.entityManager.merge(accomProvider);

		return accomProvider;
	}

	/**
	 * Updates the given provider in place; a null argument does nothing. Unlike the create path,
	 * an existing Location is reloaded by id and emptied before the new locator and regions are
	 * added. The old locators and region links are therefore replaced rather than accumulated.
	 */
	@Override
	public void updateAccommodationProvider(AccommodationProvider accommodationProvider, GPSLocator gpsLocator)
	{
		if (accommodationProvider != null)
		{
			/*
			 * If the hotel chain id is 0 then we set it to hotel chain 148
			 */
			if (accommodationProvider.getHotel() != null && accommodationProvider.getHotel().getHotelChain() != null
					&& accommodationProvider.getHotel().getHotelChain().getHotelChainId() == 0)
			{
				accommodationProvider.getHotel().setHotelChain(this.entityManager.find(HotelChain.class, 148L));
			}
			
			// Same blank-to-null rule as on creation; the provider is expected to have a hotel
			// here.
			if ((accommodationProvider.getHotel().getAltSearchName() != null) && (accommodationProvider.getHotel().getAltSearchName().trim().isEmpty()))
				accommodationProvider.getHotel().setAltSearchName(null);

			if (gpsLocator != null)
			{

				List<RegionLocator> regions = findAllRegionsByUri();
				
				RegionUtility regionUtility = new RegionUtility();
				
				List<RegionLocator> regionResult = regionUtility.checkRegionsForNewHotel(gpsLocator, regions);

				Location location1 = null;
				if (accommodationProvider.getLocation() != null)
				{
					// The location is reloaded as a managed entity so that clearing its
					// collections is tracked. The id must match an existing row, because find
					// returns null for an unknown id.
					location1 = this.entityManager.find(Location.class, accommodationProvider.getLocation().getId());
					location1.getLocators().clear();
					location1.getRegions().clear();
				}
				else
					location1 = new Location();

				location1.getLocators().add(gpsLocator);
				location1.getRegions().addAll(regionResult);

				accommodationProvider.setLocation(location1);
			}

			// Copies the provider's state onto the managed instance; cascading to the new location
			// depends on the entity mappings.
			this.entityManager.merge(accommodationProvider);
		}
	}

	@Override
	public void updateMob(MeansOfBookingHotel mob)
	{
		// merge copies the state onto a managed instance; the argument itself stays detached.
		this.entityManager.merge(mob);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Hotel> findHotelsByRegiodIdRecursive(Long regiondId)
			throws Exception {
		List<Hotel> hotelList = null;
		try {
			hotelList = findHotelsByRegiodId(regiondId);
			List<Hotel> hotelListTemp = null;
			Query query = entityManager.createNamedQuery("Region.findChildren");
			query.setParameter(1, regiondId);
			List<Region> regionList = query.getResultList();
			if (regionList != null) {
				for (int i = 0; i < regionList.size(); i++) {
					if (regionList.get(i).getRegionId() != null) {
						// If the direct lookup gave null, the first child's result becomes the
						// list itself; later children are appended to it, and null child results
						// are ignored.
						if (hotelList == null) {
							hotelList = findHotelsByRegiodIdRecursive(regionList
									.get(i).getRegionId());
						} else {
							hotelListTemp = findHotelsByRegiodIdRecursive(regionList
									.get(i).getRegionId());
							if (hotelListTemp != null) {
								hotelList.addAll(hotelListTemp);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw new Exception();
		}

		return hotelList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Hotel> findHotelsByRegiodId(Long regiondId) {
		Query query = entityManager.createNamedQuery("Hotel.findByRegionId");
		query.setParameter(1, regiondId);
		return query.getResultList();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Region> getHotelRegions() throws Exception {
		Query query = entityManager.createNamedQuery("Region.findAll");
		return query.getResultList();
	}

	@Override
	public List<Region> getHotelRegionsHierarchy(Long parentRegionId) {
		List<Region> regionsFinalList = new ArrayList<Region>();
		try {
			List<Region> regionList = getHotelRegions();
			// Unboxing a null parentRegionId throws here, and like any other failure in this
			// method it reaches the caller wrapped in a RuntimeException.
			Region parentRegion = entityManager.find(Region.class,
					new Long(parentRegionId));
			if (parentRegion == null)
				return regionsFinalList;

			List<Region> regionsWorkingList = new ArrayList<Region>();

			regionsFinalList.add(parentRegion);

			if (regionList != null) {
				for (Region region : regionList) {
					// compareTo compares Long values rather than object identity; rows with a null
					// parent id are roots and never count as children.
					if (region.getParentId() != null && region.getParentId().compareTo(
							parentRegion.getRegionId()) == 0) {
						if (regionsFinalList.size() == 0)
							regionsFinalList = getHotelRegionsHierarchy(region
									.getRegionId());
						else {
							regionsWorkingList = getHotelRegionsHierarchy(region
									.getRegionId());
							if (regionsWorkingList != null)
								regionsFinalList.addAll(regionsWorkingList);
						}
					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}

		return regionsFinalList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<HotelChain> getHotelChains() throws Exception {
		Query query = entityManager.createNamedQuery("HotelChain.findAll");
		return query.getResultList();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Accommodation bookHotel(Accommodation accommodation) throws Exception {
		Reservation reservation = accommodation.getReservation();
		Query query = entityManager.createNamedQuery("BookingEngine.findByNameBookingEngine");
		query.setParameter(1, accommodation.getMeansOfBookingHotel().getBookingEngine().getName());
		List<BookingEngine> bookingEngineList = query.getResultList();
		Query paymentStatusQuery = entityManager.createNamedQuery("PaymentStatus.findByName");
		paymentStatusQuery.setParameter(1, reservation.getPaymentStatus().getName());
		List<PaymentStatus> paymentStatusList = paymentStatusQuery.getResultList();

		reservation.setBookingEngine(bookingEngineList.get(0));
		// Both created timestamps come from the server clock at the moment of booking, not from
		// the incoming objects.
		reservation.setCreated(new Timestamp(System.currentTimeMillis()));
		reservation.setPaymentStatus(paymentStatusList.get(0));
		// The reservation is persisted before the accommodation, so the accommodation persisted
		// below refers to a managed reservation.
		entityManager.persist(reservation);
		// The hotel is reloaded by the id carried on the incoming means of booking, and only its
		// id feeds the offline query.
		Hotel hotel = entityManager.find(Hotel.class, accommodation.getMeansOfBookingHotel().getHotel().getHotelId());
		Query meansOfBookingHotelQuery = entityManager.createNamedQuery("MeansOfBookingHotel.findByHotelAndEngineOffline");
		meansOfBookingHotelQuery.setParameter(1, hotel.getHotelId());
		meansOfBookingHotelQuery.setParameter(2, bookingEngineList.get(0).getEngineID());
		List<MeansOfBookingHotel> mobList = meansOfBookingHotelQuery.getResultList();

		accommodation.setReservation(reservation);
		accommodation.setMeansOfBookingHotel(mobList.get(0));
		accommodation.setCreated(new Timestamp(System.currentTimeMillis()));
		// The incoming status object is replaced by the managed row with the same key; an unknown
		// key leaves the status null.
		accommodation.setResStatus(entityManager.find(ResStatusTable.class, accommodation.getResStatus().getResStatus()));

		// A payment mechanism is optional. When present, it is replaced by the managed row with
		// the same id, and an id with no row leaves it null.
		if (accommodation.getPaymentMechanism() != null) {
			PaymentMechanism paymentMechanism = getPaymentMechanismObject(accommodation.getPaymentMechanism().getPaymentMechanismId());
			accommodation.setPaymentMechanism(paymentMechanism);
		}
		entityManager.persist(accommodation);

		return accommodation;
	}

	@Override
	public BookingEngine getBookingEngineById(Long engineId) {
		Query findBookingEngine = entityManager.createNamedQuery("BookingEngine.findById");
		findBookingEngine.setParameter(1, engineId);
		return (BookingEngine) findBookingEngine.getSingleResult();
	}

	/**
	 * Gets MeansOfBookingHotel object
	 * 
	 * @param hotelId
	 * @return List<MeansOfBookingHotel>
	 * @throws Exception
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<MeansOfBookingHotel> getMeansOfBookingForHotel(Long hotelId) throws Exception {
		Query query = entityManager.createNamedQuery("MeansOfBookingHotel.findByHotel");
		query.setParameter(1, hotelId);
		return query.getResultList();
	}

	@SuppressWarnings("unchecked")
	@Override
	@Deprecated
	public List<Accommodation> findAccommodationByTripId(Long tripId) {
		Query query = entityManager.createNamedQuery("Accommodation.findAccomByTripId");
		query.setParameter(1, tripId);
		// Passing a null filter returns every accommodation on the trip, whatever its status.
		return filterHotels(query.getResultList(), null);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Accommodation> findAccommodationByTripId(Long tripId,
			Boolean activeFilter) {
		Query query = entityManager
				.createNamedQuery("Accommodation.findAccomByTripId");
		query.setParameter(1, tripId);
		List<Accommodation> accommodationList = filterHotels(
				query.getResultList(), activeFilter);
		return accommodationList;
	}

	/**
	 * Keeps the accommodations whose reservation status type is "active" or
	 * "inactive"; a null filter returns the list unchanged.
	 * 
	 * @param accommodationList
	 * @param active
	 * @return the filtered accommodations
	 */
	public List<Accommodation> filterHotels(List<Accommodation> accommodationList, Boolean active) {
		if (active == null)
			return accommodationList;
		else {
			List<Accommodation> fileteredAccommodationList = new ArrayList<Accommodation>();
			for (Accommodation accommodation : accommodationList) {
				// Keeps only rows whose status type equals exactly "active" when the filter is
				// true, or "inactive" when it is false. Rows with a null status or a null type are
				// dropped whenever a filter is given. Example: types active, inactive and null
				// with filter true keep only the first.
				if ((accommodation.getResStatus() != null) && (accommodation.getResStatus().getType() != null) && (accommodation.getResStatus().getType().equals(active ? "active" : "inactive")))
					fileteredAccommodationList.add(accommodation);
			}
			return fileteredAccommodationList;
		}
	}

	@Override
	public List<AccommodationDTO> findAccommodationDTOByTripId(Long tripId)
	{
		List<AccommodationDTO> accommodationDTOList = new ArrayList<AccommodationDTO>();

		List<Accommodation> accommodationList = findAccommodationByTripId(tripId, null);
		
		for (Accommodation accommodation : accommodationList)
		{
			AccommodationDTO accommodationDTO = new AccommodationDTO();
			
			accommodationDTO.setAccommodation(accommodation);
			
			Query query = entityManager.createNamedQuery("SupplierBookingConfirmation.findByAccommodationId");
			query.setParameter(1, accommodation.getBookingId());
			List<SupplierBookingConfirmation> supplierBookingConfirmations = query.getResultList();
			if ((supplierBookingConfirmations != null) && (!supplierBookingConfirmations.isEmpty()))
			{
				accommodationDTO.setInvoice(this.invoiceManager.convertSupplierInvoiceToTransITInvoice(supplierBookingConfirmations.get(0).getSupplierInvoice()));
			}
			
			accommodationDTOList.add(accommodationDTO);			
		}

		return accommodationDTOList;
	}

	@Override
	@Deprecated
	public Accommodation findAccommodationById(Long accomId) {
		return entityManager.find(Accommodation.class, accomId);
	}

	@Override
	public void markAccommodationAsCancelled(Accommodation accommodation) {
		Accommodation accommodationCancelled = entityManager.find(Accommodation.class, accommodation.getBookingId());
		Query query = entityManager.createNamedQuery("ResStatusTable.findByDescription");
		query.setParameter(1, "cancelled");
		@SuppressWarnings("unchecked")
		List<ResStatusTable> resStatusTableList = query.getResultList();
		accommodationCancelled.setResStatus(resStatusTableList.get(0));
		accommodationCancelled.setTotalAfterTax(accommodation.getTotalAfterTax());
	}

	/**
	 * Gets all payment mechanisms
	 * 
	 * @return List<PaymentMechanism>
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<PaymentMechanism> getPaymentMechanism() {
		Query queryToRunToPaymentMechanism = entityManager.createNamedQuery("PaymentMechanism.findAll");
		return queryToRunToPaymentMechanism.getResultList();
	}

	@Override
	public PaymentMechanism getPaymentMechanismObject(Long paymentMechanismId) throws Exception {
		PaymentMechanism paymentMechanism = null;
		try {
			paymentMechanism = entityManager.find(PaymentMechanism.class, paymentMechanismId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return paymentMechanism;
	}
	
	@Override
	public Accommodation mergeAccommodation(Accommodation accommodationObject) throws Exception {
		
		// Get existing accommodation based on booking ID
		Accommodation accommodation = entityManager.find(Accommodation.class, accommodationObject.getBookingId());
		
		// Update accommodation fields
		accommodation.setCheckinDate(accommodationObject.getCheckinDate());
		accommodation.setCheckoutDate(accommodationObject.getCheckoutDate());
		
		accommodation.setRoomDescription(accommodationObject.getRoomDescription());
		accommodation.setTotalAfterTax(accommodationObject.getTotalAfterTax());
		accommodation.setBookTotalFaterTax(accommodationObject.getBookTotalFaterTax());
		
		accommodation.setRemarks(accommodationObject.getRemarks());
		accommodation.setReservationNumber(accommodationObject.getReservationNumber());
		
		// Grab payment mechanism object
		accommodation.setPaymentMechanism(entityManager.find(PaymentMechanism.class, accommodationObject.getPaymentMechanism().getPaymentMechanismId()));
		
		// Find resstatus entity
		ResStatusTable resStatus = entityManager.find(ResStatusTable.class, accommodationObject.getResStatus().getResStatus());
		accommodation.setResStatus(resStatus);

		// The supplier invoice is adjusted only under all of these conditions: the status key is
		// 0, the accommodation has a means of booking whose engine id is not 5, and the booking id
		// is positive.
		if ((resStatus != null) && (resStatus.getResStatus() != null) && (resStatus.getResStatus() == 0) && (accommodation.getMeansOfBookingHotel() != null) && (accommodation.getMeansOfBookingHotel().getBookingEngine() != null) && (accommodation.getMeansOfBookingHotel().getBookingEngine().getEngineID() != 5) && (accommodation.getBookingId() > 0))
		{
			/*
			 *  Ensure that the supplier invoice amount matches the accommodation total
			 */
			
			Query query = entityManager.createNamedQuery("SupplierBookingConfirmation.findByAccommodationId");
			query.setParameter(1, accommodation.getBookingId());
			List<SupplierBookingConfirmation> bookingConfirm = query.getResultList();
			if ((bookingConfirm != null) && (bookingConfirm.size() > 0))
			{
				SupplierBookingConfirmation bc = bookingConfirm.get(0);
				// Comparing with doubleValue ignores BigDecimal scale, so 1200.0 and 1200.00 count
				// as equal. With a total of 1250.00 against an invoice of 1200.00, the invoice
				// amount becomes 1250.00 and is merged.
				if ((bc.getSupplierInvoice() != null) && (bc.getSupplierInvoice().getAmount() != null) && (accommodation.getTotalAfterTax().doubleValue() != bc.getSupplierInvoice().getAmount().doubleValue()))
				{					
					bc.getSupplierInvoice().setAmount(accommodation.getTotalAfterTax());
					bc = this.entityManager.merge(bc);					
				}
			}
		}
		
		// Get invoice objectt
		Invoice i = accommodationObject.getInvoice();
		// An invoice without an id is persisted first, so the accommodation links to a managed
		// invoice. An existing invoice is attached as given, and a null invoice clears the link.
		if ((i != null) && (i.getInvoiceId() == null))
		{
			// Invoice does not exsit in database, hence persist to create dynamically
			logger.fine("Persisting new invoice for Accommodation # "+accommodation.getBookingId());
			entityManager.persist(i);
		}
		accommodation.setInvoice(i);
		
		entityManager.merge(accommodation);

		return accommodation;
	}

	@Override
	public AccommodationProvider getAccommodationProviderDetails(Long hotelId)
			throws AccommodationProviderNotFoundException {
		try {
			return (AccommodationProvider) entityManager
					.createNamedQuery("AccommodationProvider.findByHotelId")
					.setParameter(1, hotelId).getSingleResult();
		} catch (NoResultException e) {
			throw new AccommodationProviderNotFoundException(
					"Not accommodation provider linked to the hotel with id "
							+ hotelId);
		}
	}

	@Override
	public void addRegionDetails(RegionObject regionObject,
			List<AccommodationProvider> accommodationProvidersList)
			throws Exception {
		try 
		{
			if (accommodationProvidersList != null) {
				RegionLocator regionLocator = null;
				for (AccommodationProvider accommodationProvider : accommodationProvidersList) {
					// The region URI is used as the RegionLocator primary key.
					RegionLocator regionLocatorFind = entityManager
							.find(RegionLocator.class,
									regionObject.getRegionUri());
					if (regionLocatorFind == null) {
						regionLocator = new RegionLocator();
						regionLocator.setGpsLocators(regionObject.getGpsLocator());
						regionLocator.setUri(regionObject.getRegionUri());
						regionLocator.setName(regionObject.getRegionName());
						entityManager.persist(regionLocator);
						List<RegionLocator> regionsList = new ArrayList<RegionLocator>();
						regionsList.add(regionLocator);
						if (accommodationProvider.getLocation() != null) {
							Location location = entityManager.find(
									Location.class, accommodationProvider
											.getLocation().getId());
							location.getRegions().addAll(regionsList);
							entityManager.merge(location);
						}
					} else {
						regionLocator = regionLocatorFind;
						List<RegionLocator> regionsList = new ArrayList<RegionLocator>();
						regionsList.add(regionLocator);
						if (accommodationProvider.getLocation() != null) {
							Location location = entityManager.find(
									Location.class, accommodationProvider
											.getLocation().getId());
							location.getRegions().addAll(regionsList);
							entityManager.merge(location);
						}
					}
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// The exception is printed and rethrown unchanged, so the caller sees the original
			// type.
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Hotel> findAllHotels() throws Exception {
		List<Hotel> hotelList = null;
		try {
			Query getAllHotelsQuery = entityManager.createNamedQuery("Hotel.findByAll");
			hotelList = getAllHotelsQuery.getResultList();
		} catch (Exception e) {
			throw e;

		}

		return hotelList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RegionLocator> findAllRegionsByUri() {
		// Used by both provider create and update to get every candidate region for GPS matching.
		return entityManager.createNamedQuery("RegionLocator.findByRegions").getResultList();
	}

	@Override
	public void createHotelAdminInterface(Hotel hotel, GPSLocator gpslocator, List<RegionLocator> regions, String bookingEngineName, String bookingEngineCode, List<HotelImageObject> hotelImageList)throws Exception {
		try 
		{
			Region region = null;
			Country country = null;
			try {
				// Throwing when the chain is not found sends control to the fallback. A missing
				// chain or chain id also ends there, so any unresolved chain becomes the first
				// chain named "None".
				HotelChain hotelChain = entityManager.find(HotelChain.class, hotel.getHotelChain().getHotelChainId());
				if (hotelChain == null)
					throw new Exception();
				hotel.setHotelChain(hotelChain);
			} catch (Exception e) 
			{
				Query querygroupGen = entityManager.createNamedQuery("HotelChain.findByHotelChainName");
				querygroupGen.setParameter(1, "None");
				List<HotelChain> chainList = querygroupGen.getResultList();
				HotelChain hotelChain = chainList.get(0);
				hotel.setHotelChain(hotelChain);
			}
			// The hotel must already carry a region with an id; an unknown id makes find return
			// null and leaves the hotel without a region.
			region = entityManager.find(Region.class, hotel.getRegion().getRegionId());
			hotel.setRegion(region);

			// The country is replaced only when the code is non-empty; an unknown code makes find
			// return null and clears the country.
			if (hotel.getContactDetail() != null && hotel.getContactDetail().getAddressDetail() != null && hotel.getContactDetail().getAddressDetail().getCountry() != null && hotel.getContactDetail().getAddressDetail().getCountry().getCountry_code() != null && !hotel.getContactDetail().getAddressDetail().getCountry().getCountry_code().equals("")) {
				country = entityManager.find(Country.class, hotel.getContactDetail().getAddressDetail().getCountry().getCountry_code());
				hotel.getContactDetail().getAddressDetail().setCountry(country);
			}
			MeansOfBookingHotel meansOfBookingHotel = null;
			// The last name in this list is compared ignoring case and the others exactly.
			// setAccommodationProvider and writeHotelImage test it exactly, so a differently cased
			// spelling reaches them without matching any branch.
			if (bookingEngineName.equals("cityLodge") || bookingEngineName.equals("protea")|| bookingEngineName.equals("southernsun") || bookingEngineName.equals("res247") || bookingEngineName.equalsIgnoreCase("traveltalkgds")) {
				AccommodationProvider accommodationProvider = setAccommodationProvider(hotel, gpslocator,regions, bookingEngineName, bookingEngineCode);
				entityManager.merge(accommodationProvider);
				
				try
				{
					
					// Image failures are printed and not rethrown, so the hotel and provider are
					// still saved at the flush below; writeHotelImage also catches its own
					// failures.
					writeHotelImage(hotelImageList,
							bookingEngineName, hotel, bookingEngineCode);
					
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				
			} else if(bookingEngineName.equals("offline"))
			{
				Query querygroup = entityManager.createNamedQuery("BookingEngine.findByNameBookingEngine");
				querygroup.setParameter(1, "Generic");
				List<BookingEngine> engineList = querygroup.getResultList();
				// The stored hotel code is the given code with a "gen" prefix, so "123" becomes
				// "gen123"; the engine is the first row named Generic.
				meansOfBookingHotel = new MeansOfBookingHotel(hotel,engineList.get(0),"gen" + bookingEngineCode);
				entityManager.persist(meansOfBookingHotel);
			}

			// Flushing forces the SQL to run now, so constraint violations are raised inside this
			// try rather than at commit.
			entityManager.flush();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// A checked exception rethrown from this business method is an application exception
			// under EJB rules, so it does not by itself roll back the container transaction.
			throw e;
		}
	}

	/**
	 * Persist hotel image to disk and to DB
	 * @param hotelImageList
	 * @param bookingEngineName
	 * @param hotel
	 * @param bookingEngineCode
	 */
	private void writeHotelImage(List<HotelImageObject> hotelImageList, String bookingEngineName, Hotel hotel,
			String bookingEngineCode)
	{
		try
		{
			// The index advances only for images that were read, so with three images of which the
			// second is unreadable, the files are image1 and image2.
			int imageIndex = 1;

			if (hotelImageList.size() > 0)
			{
				String hotelimageswrite = Config.getProperty("hotelimageswrite");
				File createdDirectory = null;

				if (hotel.getHotelChain().getHotelChainName().equals("City Lodge")
						|| hotel.getHotelChain().getHotelChainName().equals("Protea")
						|| hotel.getHotelChain().getHotelChainName().equals("Southern Sun Hotels"))
				{
					// Chain name and hotel name are lowercased with spaces removed: chain "Big
					// Chain" and hotel "Sea View" give write root plus "bigchain/seaview".
					createdDirectory = new File(hotelimageswrite + hotel.getHotelChain().getHotelChainName().toLowerCase().replace(" ", "") + "/"
							+ hotel.getHotelName().toLowerCase().replace(" ", ""));
				}
				else
				{
					if (bookingEngineName.equals("res247") || bookingEngineName.equals("traveltalkgds"))
					{
						createdDirectory = new File(hotelimageswrite + bookingEngineName.toLowerCase() + "/"
								+ hotel.getHotelName().toLowerCase().replace(" ", ""));
					}
				}

				// True when the folder was created now or already existed, and false only when it
				// is missing and cannot be made; in the chain case false suppresses every write.
				// If neither chain nor engine matched, the folder is still null here, and the
				// outer handler logs the failure with no images stored.
				Boolean created = createdDirectory.mkdirs() || createdDirectory.isDirectory();
				String hotelImagesPath = null;
				File writeFile = null;

				for (HotelImageObject hotelImageObject : hotelImageList)
				{
					// The source path is rebuilt for each image by appending the
					// HotelImageObject's file. The whole string, configured root included, is then
					// lowercased, so source files and folders must exist under lowercase names.
					hotelImagesPath = Config.getProperty("hotelimagespath");

					if (hotel.getHotelChain().getHotelChainName().equals("City Lodge")
							|| hotel.getHotelChain().getHotelChainName().equals("Protea")
							|| hotel.getHotelChain().getHotelChainName().equals("Southern Sun Hotels"))
					{
						hotelImagesPath = hotelImagesPath + hotel.getHotelChain().getHotelChainName().replace(" ", "") + "/"
								+ hotel.getHotelName().replace(" ", "") + "/" + hotelImageObject.getHotelImageFile();
						hotelImagesPath = hotelImagesPath.toLowerCase();
					}
					else
					{
						if (bookingEngineName.equals("res247") || bookingEngineName.equals("traveltalkgds"))
						{
							hotelImagesPath = hotelImagesPath + bookingEngineName + "/"
									+ hotel.getHotelName().replace(" ", "") + "/" + hotelImageObject.getHotelImageFile();
							hotelImagesPath = hotelImagesPath.toLowerCase();
						}
					}

					File hotelFile = new File(hotelImagesPath);
					
					logger.info("Hotel File Path: "+hotelFile.getAbsolutePath());

					Image image = null;
					try
					{
						// ImageIO.read returns null for an unrecognised format and throws for an
						// unreadable file; both cases are skipped below.
						image = ImageIO.read(hotelFile);
					}
					catch (Exception e)
					{
						logger.log(Level.SEVERE, "Can't read input file:", e);
					}

					if (image == null)
					{
						logger.severe("Skipping unreadable hotel image: " + hotelFile.getAbsolutePath());
						continue;
					}

					// This code ensures that all the pixels in the image are
					// loaded.
					image = new ImageIcon(image).getImage();

					// Create a buffered image with a format that's compatible
					// with the screen
					BufferedImage bimage = null;
					// An opaque compatible image is requested, so the result has no alpha channel,
					// which suits the JPEG writer used further down.
					GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
					try
					{
						// Create the buffered image
						GraphicsDevice gs = ge.getDefaultScreenDevice();
						GraphicsConfiguration gc = gs.getDefaultConfiguration();
						bimage = gc.createCompatibleImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
					}
					catch (HeadlessException e)
					{
						// The system does not have a screen
					}

					// On a headless server getDefaultScreenDevice throws HeadlessException, so
					// this plain RGB image is the usual path there.
					if (bimage == null)
					{
						// Create a buffered image using the default color model
						int type = BufferedImage.TYPE_INT_RGB;
						bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
					}

					// Copy image to buffered image
					Graphics g = bimage.createGraphics();

					// Paint the image onto the buffered image
					g.drawImage(image, 0, 0, null);
					// The drawing has completed by this point, and dispose releases the graphics
					// context before the image is written.
					g.dispose();

					String persistPath = null;

					if (hotel.getHotelChain().getHotelChainName().equals("City Lodge")
							|| hotel.getHotelChain().getHotelChainName().equals("Protea")
							|| hotel.getHotelChain().getHotelChainName().equals("Southern Sun Hotels"))
					{
						// The chain case writes only when the folder is usable, whereas the engine
						// case below writes without that check.
						if (created == true)
						{
							writeFile = new File(hotelimageswrite + hotel.getHotelChain().getHotelChainName().toLowerCase().replace(" ", "") + "/"
									+ hotel.getHotelName().toLowerCase().replace(" ", "") + "/" + "image" + imageIndex);
							// The image is written with the "JPG" format name; the file name has
							// no extension.
							ImageIO.write(bimage, "JPG", writeFile);

							// The stored path is relative to the write root, for example
							// "bigchain/seaview/image1", so it does not embed the configured root.
							persistPath = hotel.getHotelChain().getHotelChainName().toLowerCase().replace(" ", "") + "/"
									+ hotel.getHotelName().toLowerCase().replace(" ", "") + "/" + "image" + imageIndex;
						}
					}
					else
					{
						if (bookingEngineName.equals("res247") || bookingEngineName.equals("traveltalkgds"))
						{
							writeFile = new File(hotelimageswrite + bookingEngineName + "/"
									+ hotel.getHotelName().toLowerCase().replace(" ", "") + "/" + "image" + imageIndex);
							ImageIO.write(bimage, "JPG", writeFile);

							persistPath = bookingEngineName + "/"
									+ hotel.getHotelName().toLowerCase().replace(" ", "") + "/" + "image" + imageIndex;
						}
					}

					// Persist the hotel images into the database
					HotelImages imagePersist = new HotelImages();
					// A row is persisted for every readable image. If the chain case skipped
					// writing because the folder was unusable, persistPath stays null and the row
					// is stored with a null path.
					imagePersist.setHotelCode(bookingEngineCode);
					imagePersist.setImagePath(persistPath);
					this.entityManager.persist(imagePersist);
					imageIndex++;
				}
			}
		}
		catch (Exception e)
		{
			// Logged with the hotel code and not rethrown, so createHotelAdminInterface carries on
			// to its flush.
			logger.log(Level.SEVERE, "Failed to store hotel images for hotel code " + bookingEngineCode, e);

		}
	}

	/**
	 * Writes additional hotel images to disk and persists the ones not yet
	 * stored for the hotel code.
	 * 
	 * @param hotelImageList
	 * @param bookingEngineName
	 * @param hotel
	 * @param bookingEngineCode
	 */
	private void updateHotelImage(List<HotelImageObject> hotelImageList,String bookingEngineName, Hotel hotel, String bookingEngineCode)
	{
		try
		{
			Query getHotelImageByHotelCode = entityManager.createNamedQuery("HotelImages.findImagesByHotelId");
			getHotelImageByHotelCode.setParameter("1", bookingEngineCode);
			List<HotelImages> hotelImagesList = getHotelImageByHotelCode.getResultList();
			int imageIndex = hotelImagesList.size();
			imageIndex++;

			if (hotelImageList.size() > 0)
			{
				String hotelimageswrite = Config.getProperty("hotelimageswrite");
				File createdDirectory = null;
				Boolean created = true;
				String persistPath = null;
				

				if (hotel.getHotelChain().getHotelChainName().equals("City Lodge")
						|| hotel.getHotelChain().getHotelChainName().equals("Protea")
						|| hotel.getHotelChain().getHotelChainName().equals("Southern Sun Hotels"))
				{
					createdDirectory = new File(hotelimageswrite + hotel.getHotelChain().getHotelChainName().toLowerCase().replace(" ", "") + "/"
							+ hotel.getHotelName().toLowerCase().replace(" ", ""));
				}
				else
				{
					if (bookingEngineName.equals("res247"))
					{
						createdDirectory = new File(hotelimageswrite + bookingEngineName + "/"
								+ hotel.getHotelName().toLowerCase().replace(" ", ""));
					}
				}

				if (!createdDirectory.exists())
				{
					created = createdDirectory.mkdir();
				}

				String hotelImagesPath = null;
				File writeFile = null;

				for (HotelImageObject hotelImageObject : hotelImageList)
				{
					if (hotelImageObject.getHotelImageFile().exists())
					{
						hotelImagesPath = Config.getProperty("hotelimagespath");

						if (hotel.getHotelChain().getHotelChainName().equals("City Lodge")
								|| hotel.getHotelChain().getHotelChainName().equals("Protea")
								|| hotel.getHotelChain().getHotelChainName().equals("Southern Sun Hotels"))
						{
							hotelImagesPath = hotelImagesPath + hotel.getHotelChain().getHotelChainName().replace(" ", "") + "/"
									+ hotel.getHotelName().replace(" ", "") + "/" + hotelImageObject.getHotelImageFile();
							hotelImagesPath = hotelImagesPath.toLowerCase();
						}
						else
						{
							if (bookingEngineName.equals("res247"))
							{
								hotelImagesPath = hotelImagesPath + bookingEngineName + "/"
										+ hotel.getHotelName().replace(" ", "") + "/" + hotelImageObject.getHotelImageFile();
								hotelImagesPath = hotelImagesPath.toLowerCase();
							}
						}

						File hotelFile = new File(hotelImagesPath);

						// Unlike writeHotelImage, a null result from ImageIO.read is not checked
						// here; the failure ends the whole batch through the outer catch.
						Image image = ImageIO.read(hotelFile);

						// This code ensures that all the pixels in the image
						// are loaded.
						image = new ImageIcon(image).getImage();

						// Create a buffered image with a format that's
						// compatible with the screen
						BufferedImage bimage = null;
						GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
						try
						{
							// Determine the type of transparency of the new
							// buffered image
							int transparency = Transparency.OPAQUE;

							// Create the buffered image
							GraphicsDevice gs = ge.getDefaultScreenDevice();
							GraphicsConfiguration gc = gs.getDefaultConfiguration();
							// An opaque compatible image is requested, so the JPEG written below
							// has no alpha channel.
							bimage = gc.createCompatibleImage(image.getWidth(null), image.getHeight(null),transparency);
						}
						catch (HeadlessException e)
						{
							// The system does not have a screen
						}

						if (bimage == null)
						{
							// Create a buffered image using the default color
							// model
							int type = BufferedImage.TYPE_INT_RGB;
							bimage = new BufferedImage(image.getWidth(null),
									image.getHeight(null), type);
						}

						// Copy image to buffered image
						Graphics g = bimage.createGraphics();

						// Paint the image onto the buffered image
						g.drawImage(image, 0, 0, null);
						g.dispose();

						if (hotel.getHotelChain().getHotelChainName().equals("City Lodge")
								|| hotel.getHotelChain().getHotelChainName().equals("Protea")
								|| hotel.getHotelChain().getHotelChainName().equals("Southern Sun Hotels"))
						{
							if (created == true)
							{
								writeFile = new File(hotelimageswrite + hotel.getHotelChain().getHotelChainName().toLowerCase().replace(" ", "") + "/"
										+ hotel.getHotelName().toLowerCase().replace(" ", "") + "/" + "image_" + imageIndex);
								ImageIO.write(bimage, "JPG", writeFile);

								persistPath = hotel.getHotelChain().getHotelChainName().toLowerCase().replace(" ", "") + "/"
										+ hotel.getHotelName().toLowerCase().replace(" ", "") + "/" + "image_" + imageIndex;
							}
						}
						else
						{
							if (bookingEngineName.equals("res247"))
							{
								writeFile = new File(hotelimageswrite + bookingEngineName + "/"
										+ hotel.getHotelName().toLowerCase().replace(" ", "") + "/" + "image_" + imageIndex);
								ImageIO.write(bimage, "JPG", writeFile);

								persistPath = bookingEngineName + "/"
										+ hotel.getHotelName().toLowerCase().replace(" ", "") + "/" + "image_" + imageIndex;
							}
						}

						// Persist the hotel images into the database
						if (hotelImagesList.size() < 1)
						{
							// With no rows stored before this call, every new path is persisted.
							HotelImages imagePersist = new HotelImages();
							imagePersist.setHotelCode(bookingEngineCode);
							imagePersist.setImagePath(persistPath);
							this.entityManager.persist(imagePersist);
						}
						else
						{
							// With stored rows, each new path is compared only with the first
							// stored row, because persistingIndex limits the check to the loop's
							// first pass. It is persisted when it differs; for example, stored
							// [x/image_1] and new x/image_2 add a row.
							int persistingIndex = 0;
							for (HotelImages hotelImages : hotelImagesList)
							{
								if (persistingIndex < 1)
								{
									if (!persistPath.equals(hotelImages.getImagePath()))
									{
										HotelImages imagePersist = new HotelImages();
										imagePersist.setHotelCode(bookingEngineCode);
										imagePersist.setImagePath(persistPath);
										this.entityManager.persist(imagePersist);
									}
								}
								persistingIndex++;
							}
						}
						imageIndex++;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds an accommodation provider with location and means of booking for
	 * the given booking engine.
	 * 
	 * @param hotel
	 * @param gpsLocator
	 * @param regions
	 * @param bookingEngineName
	 * @param bookingEngineCode
	 * @return AccommodationProvider
	 */
	private AccommodationProvider setAccommodationProvider(Hotel hotel,
			GPSLocator gpsLocator, List<RegionLocator> regions,
			String bookingEngineName, String bookingEngineCode) {
		// The coordinates are copied into a new GPSLocator, so the caller's locator object is
		// never attached to this location.
		GPSLocator gpsLocatorSet = new GPSLocator();
		List<Locator> locatorsList = new ArrayList<Locator>();
		Location location = new Location();
		AccommodationProvider accomProvider = new AccommodationProvider();
		try {
			if (hotel.getHotelChain().getHotelChainId() == 1
					|| bookingEngineName.equals("cityLodge")) {
				accomProvider.setHotel(hotel);
				// Only spaces are removed: "Sea View Inn" becomes "SeaViewInn" after the fixed
				// prefix.
				String uri = "http://www.citylodge.co.za/"
						+ hotel.getHotelName().replaceAll(" ", "");
				accomProvider.setUri(uri);

				gpsLocatorSet.setLatitude(gpsLocator.getLatitude());
				gpsLocatorSet.setLongitude(gpsLocator.getLongitude());

				locatorsList.add(gpsLocatorSet);

				location.getLocators().addAll(locatorsList);
				location.getRegions().addAll(regions);

				// set Location Details
				accomProvider.setLocation(location);

				Query querygroup = entityManager
						.createNamedQuery("BookingEngine.findByNameBookingEngine");
				// The first engine with this fixed name is used, and the next two branches use the
				// same name; an empty result fails at get(0) and is rethrown unchecked.
				querygroup.setParameter(1, "eRes");
				List<BookingEngine> engineList = querygroup.getResultList();

				List<MeansOfBookingHotel> meansOfBookingHotels = new ArrayList<MeansOfBookingHotel>();
				MeansOfBookingHotel meansOfBookingHotel = new MeansOfBookingHotel(
						hotel, engineList.get(0), bookingEngineCode);
				meansOfBookingHotels.add(meansOfBookingHotel);
				accomProvider.getHotel().setMeansOfBookingHotel(
						meansOfBookingHotels);

			} else if (hotel.getHotelChain().getHotelChainId() == 233|| bookingEngineName.equals("protea")) {
				accomProvider.setHotel(hotel);
				String uri = "http://www.proteahotels.com/"+ hotel.getHotelName().replaceAll(" ", "");
				accomProvider.setUri(uri);

				gpsLocatorSet.setLatitude(gpsLocator.getLatitude());
				gpsLocatorSet.setLongitude(gpsLocator.getLongitude());

				locatorsList.add(gpsLocatorSet);

				location.getLocators().addAll(locatorsList);
				location.getRegions().addAll(regions);

				// set Location Details
				accomProvider.setLocation(location);

				Query querygroup = entityManager.createNamedQuery("BookingEngine.findByNameBookingEngine");
				querygroup.setParameter(1, "eRes");
				List<BookingEngine> engineList = querygroup.getResultList();

				List<MeansOfBookingHotel> meansOfBookingHotels = new ArrayList<MeansOfBookingHotel>();
				MeansOfBookingHotel meansOfBookingHotel = new MeansOfBookingHotel(hotel, engineList.get(0),bookingEngineCode);
				meansOfBookingHotels.add(meansOfBookingHotel);
				accomProvider.getHotel().setMeansOfBookingHotel(meansOfBookingHotels);

			} else if (hotel.getHotelChain().getHotelChainId() == 279 || bookingEngineName.equals("southernsun")) {
				accomProvider.setHotel(hotel);
				String uri = "http://www.southernsun.com/"
						+ hotel.getHotelName().replaceAll(" ", "");
				accomProvider.setUri(uri);

				gpsLocatorSet.setLatitude(gpsLocator.getLatitude());
				gpsLocatorSet.setLongitude(gpsLocator.getLongitude());

				locatorsList.add(gpsLocatorSet);

				location.getLocators().addAll(locatorsList);
				location.getRegions().addAll(regions);

				// set Location Details
				accomProvider.setLocation(location);

				Query querygroup = entityManager.createNamedQuery("BookingEngine.findByNameBookingEngine");
				querygroup.setParameter(1, "eRes");
				List<BookingEngine> engineList = querygroup.getResultList();

				List<MeansOfBookingHotel> meansOfBookingHotels = new ArrayList<MeansOfBookingHotel>();
				MeansOfBookingHotel meansOfBookingHotel = new MeansOfBookingHotel(hotel, engineList.get(0),bookingEngineCode);
				meansOfBookingHotels.add(meansOfBookingHotel);
				accomProvider.getHotel().setMeansOfBookingHotel(meansOfBookingHotels);

			}
			 else if(bookingEngineName.equals("res247"))
			{
				accomProvider.setHotel(hotel);
				String uri ="http://www." + hotel.getHotelName().replaceAll(" ", "") + ".co.za";
				accomProvider.setUri(uri);

				gpsLocatorSet.setLatitude(gpsLocator.getLatitude());
				gpsLocatorSet.setLongitude(gpsLocator.getLongitude());

				locatorsList.add(gpsLocatorSet);

				location.getLocators().addAll(locatorsList);
				location.getRegions().addAll(regions);

				//set Location Details
				accomProvider.setLocation(location);

				Query querygroup = entityManager.createNamedQuery("BookingEngine.findByNameBookingEngine");
				querygroup.setParameter(1, "Res24Seven");
				// getSingleResult requires exactly one engine with this name; none or several
				// throw, and the exception is wrapped by the catch below.
				BookingEngine engine = (BookingEngine) querygroup.getSingleResult();

				List<MeansOfBookingHotel> meansOfBookingHotels  = new ArrayList<MeansOfBookingHotel>();
				MeansOfBookingHotel meansOfBookingHotel = new MeansOfBookingHotel(hotel,engine,bookingEngineCode);
				meansOfBookingHotels.add(meansOfBookingHotel);
				accomProvider.getHotel().setMeansOfBookingHotel(meansOfBookingHotels);
			}
			 else if(bookingEngineName.equals("traveltalkgds"))
			 {
					accomProvider.setHotel(hotel);
					// All non-word characters are removed, not just spaces: "St. Mary's Lodge"
					// becomes "StMarysLodge".
					String uri ="http://www." + hotel.getHotelName().replaceAll("[^\\w\\d]", "") + ".co.za";
					accomProvider.setUri(uri);

					gpsLocatorSet.setLatitude(gpsLocator.getLatitude());
					gpsLocatorSet.setLongitude(gpsLocator.getLongitude());

					locatorsList.add(gpsLocatorSet);

					location.getLocators().addAll(locatorsList);
					location.getRegions().addAll(regions);

					//set Location Details
					accomProvider.setLocation(location);

					Query querygroup = entityManager.createNamedQuery("BookingEngine.findByNameBookingEngine");
					querygroup.setParameter(1, "DorneFen GDS Hotels");
					BookingEngine engine = (BookingEngine) querygroup.getSingleResult();

					List<MeansOfBookingHotel> meansOfBookingHotels  = new ArrayList<MeansOfBookingHotel>();
					MeansOfBookingHotel meansOfBookingHotel = new MeansOfBookingHotel(hotel,engine,bookingEngineCode);
					meansOfBookingHotels.add(meansOfBookingHotel);
					accomProvider.getHotel().setMeansOfBookingHotel(meansOfBookingHotels);
			 }
		} catch (Exception e) {
			e.printStackTrace();
			// A null GPS locator or a failed lookup reaches the caller as an unchecked exception,
			// which rolls back the container transaction.
			throw new RuntimeException(e);
		}

		return accomProvider;
	}

	/**
	 * Updates hotel details, its location and its means of booking.
	 * 
	 * @param hotelObject
	 * @param latitude
	 * @param longitude
	 * @param regions
	 * @param googleMapLocator
	 * @param bookingEngineName
	 * @param bookingEngineCode
	 * @param hotelImagesList
	 * @throws Exception 
	 */
	@Override
	public void updateHotelDetailsAdminInterface(Hotel hotelObject, String latitude, String longitude,
			List<RegionLocator> regions, String googleMapLocator, String bookingEngineName, String bookingEngineCode, List<HotelImageObject> hotelImagesList) throws Exception {
		try 
		{
			// The id must match an existing hotel; the contact fields are read from hotelObject
			// without null checks whenever the stored hotel has them.
			Hotel hotel = entityManager.find(Hotel.class, hotelObject.getHotelId());
			hotel.setHotelName(hotelObject.getHotelName());
			hotel.setHotelDescription(hotelObject.getHotelDescription());
			hotel.setRating(hotelObject.getRating());
			hotel.setDisabled(hotelObject.getDisabled());
						
			if (hotel.getContactDetail() != null)
			{
				hotel.getContactDetail().setPhone(hotelObject.getContactDetail().getPhone());
				hotel.getContactDetail().setFax(hotelObject.getContactDetail().getFax());
				hotel.getContactDetail().setEmail(hotelObject.getContactDetail().getEmail());
				hotel.getContactDetail().setWebSite(hotelObject.getContactDetail().getWebSite());
				
				if (hotel.getContactDetail().getAddressDetail() != null)
				{				
			
						hotel.getContactDetail().getAddressDetail().setAddress(hotelObject.getContactDetail().getAddressDetail().getAddress());
						hotel.getContactDetail().getAddressDetail().setProvince(hotelObject.getContactDetail().getAddressDetail().getProvince());	
						hotel.getContactDetail().getAddressDetail().setCityName(hotelObject.getContactDetail().getAddressDetail().getCityName());
					
				}
				
			}	
			
			AccommodationProvider accommodationProvider = null;
			try
			{
				Query getAccommodationProviderFromHotelId = entityManager.createNamedQuery("AccommodationProvider.findByHotelId");
				getAccommodationProviderFromHotelId.setParameter(1, hotelObject.getHotelId());
				// Only the no-result case is handled. Several providers for one hotel raise
				// NonUniqueResultException, which the outer catch prints and rethrows.
				accommodationProvider = (AccommodationProvider)getAccommodationProviderFromHotelId.getSingleResult();
			}
			catch (NoResultException e)
			{
				// No accommodation provider for hotel persisted
				AccommodationProvider newAccommodationProvider = new AccommodationProvider();
				
				// Create accommodation providre object for hotel
				newAccommodationProvider.setHotel(hotel);
				// Set URI for provider
				String hotelUri = (hotelObject.getContactDetail() != null) ? hotelObject.getContactDetail().getWebSite() : null;
				// The hotel's website is preferred. When it is blank, a URI is generated from the
				// name with non-word characters removed. The result is lowercased in both cases,
				// so "Sea View" yields "seaview" in the generated form.
				if ((hotelUri == null) || (hotelUri.trim().equals("")))
				{
					// Unable to create a URI, we will generate one
					hotelUri = "http://www."+hotel.getHotelName().replaceAll("[^\\d\\w]", "")+".co.za";
				}
				newAccommodationProvider.setUri(hotelUri.toLowerCase());
				
				// Persisit accomm provider
				entityManager.merge(newAccommodationProvider);
				
				// Set reference
				accommodationProvider = newAccommodationProvider;
			}
			
			if (accommodationProvider != null)
			{
				List<Locator> locator = new ArrayList<Locator>();
				
				// A map locator is added only for a non-blank URL, and a GPS locator only when
				// both latitude and longitude are non-blank. Each is parsed by BigDecimal, so a
				// non-numeric value throws NumberFormatException, which is rethrown by the outer
				// catch.
				if ((googleMapLocator != null) && (!googleMapLocator.trim().equals("")))
				{
					GoogleMapLocator googleMapLocatorHotel = new GoogleMapLocator();
					googleMapLocatorHotel.setUrl(googleMapLocator);
					locator.add(googleMapLocatorHotel);
				}
				if ((latitude != null) && (!latitude.trim().equals("")) && ((longitude != null) && (!longitude.trim().equals(""))))
				{
					GPSLocator gpsLocatorHotel = new GPSLocator();
					gpsLocatorHotel.setLatitude(new BigDecimal(latitude));
					gpsLocatorHotel.setLongitude(new BigDecimal(longitude));
					locator.add(gpsLocatorHotel);
				}
				
				// Each time either locator is supplied, a new Location replaces the provider's
				// location, and no regions are carried over. With neither, the location is left
				// unchanged.
				if (!locator.isEmpty())
				{
					Location location = new Location();
					location.getLocators().addAll(locator);
					accommodationProvider.setLocation(location);
					entityManager.merge(accommodationProvider);
				}				
			}
			
			try
			{
				// An empty name skips this step. A null name throws inside this try, so it is
				// printed and the hotel is still merged below.
				if (!bookingEngineName.equals(""))
				{
					// The lookup uses the engine URI together with the hotel code, so the same
					// code on different engines counts as separate means of booking.
					String uri = convertBookingEngineNameIntoURI(bookingEngineName);
					// Persist a new means of booking hotel if none exists for this code and engine
					Query findMeansOfBookingQuery = this.entityManager.createNamedQuery("MeansOfBookingHotel.findByHotelCodeAndBookingEngineUri");
					findMeansOfBookingQuery.setParameter(1, bookingEngineCode);
					findMeansOfBookingQuery.setParameter(2, uri);
					List<MeansOfBookingHotel> mobList = findMeansOfBookingQuery.getResultList();
					if (mobList.size() < 1)
					{
						Query findBookingEngineQuery = this.entityManager.createNamedQuery("BookingEngine.findByUri");
						findBookingEngineQuery.setParameter(1, uri);
						// Exactly one engine must have this URI; otherwise the exception is
						// printed and no means of booking is added.
						BookingEngine bookingEngine = (BookingEngine) findBookingEngineQuery.getSingleResult();
						
						MeansOfBookingHotel meansOfBookingHotelUpdate = new MeansOfBookingHotel();
						meansOfBookingHotelUpdate.setBookingEngine(bookingEngine);
						meansOfBookingHotelUpdate.setHotelCode(bookingEngineCode);
						meansOfBookingHotelUpdate.setHotel(hotel);
						this.entityManager.persist(meansOfBookingHotelUpdate);
					}					
				}
			}catch (Exception e)
			{
				e.printStackTrace();
			}		
			// The hotel is already managed, so merge returns the same instance, and the field
			// changes above are written at commit.
			entityManager.merge(hotel);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Tests the substrings in the listed order and uses the first match, so any name containing a
	 * key maps to that key's URI. Any other name, including the empty one, maps to the fallback
	 * URI. A null name throws inside the try, which is printed, and null is returned.
	 */
	private String convertBookingEngineNameIntoURI(String bookingEngineName) {
		String uri = null;

		try {
			if (bookingEngineName.contains("cityLodge"))
				uri = "http://www.citylodge.co.za";
			else if (bookingEngineName.contains("southernsun"))
				uri = "http://www.southernsun.com";
			else if (bookingEngineName.contains("protea"))
				uri = "http://www.proteahotels.com";
			else if (bookingEngineName.contains("res247"))
				uri = "http://www.res247.co.za";
			else if (bookingEngineName.contains("traveltalkgds"))
				uri = "http://www.elleipsis.com/hotels";
			else
				uri = "http://www.generic.co.za";

		} catch (Exception e) {
			e.printStackTrace();
		}
		return uri;
	}

	/**
	 * Search accommodation provider by hotel name
	 * 
	 * @Param name
	 * @return List<AccommodationProvider>
	 */
	@Override
	public List<AccommodationProvider> searchAccommodationProvdersByName(String name) {

		Query queryAccommProv = entityManager.createNamedQuery("AccommodationProvider.findByHotelName");
		// The name is lowercased and trimmed before binding, so "  Sea View " is sent as "sea
		// view"; a null name throws.
		queryAccommProv.setParameter(1, name.toLowerCase().trim());
		@SuppressWarnings("unchecked")
		List<AccommodationProvider> accomProv = queryAccommProv.getResultList();

		return accomProv;
	}

	/**
	 * Search offline accommodation provider by hotel name
	 * 
	 * @Param name
	 * @return List<AccommodationProvider>
	 */
	@Override
	public List<AccommodationProvider> searchAccommodationProvdersByNameOffline(String name) {

		Query queryAccommProv = entityManager.createNamedQuery("AccommodationProvider.findByHotelNameOffline");
		// Uses the same normalisation as the online search, against the offline named query.
		queryAccommProv.setParameter(1, name.toLowerCase().trim());
		@SuppressWarnings("unchecked")
		List<AccommodationProvider> accomProv = queryAccommProv.getResultList();

		return accomProv;
	}

	/**
	 * Finds the accommodation provider for the uri; any failure is reported
	 * as an UnknownHotelException.
	 */
	@Override
	public AccommodationProvider getHotelServiceProviderByUri(String uri)
			throws UnknownHotelException {
		AccommodationProvider accommodationProvider = null;
		try {
			accommodationProvider = (AccommodationProvider) entityManager
					.createNamedQuery("AccommodationProvider.findByUri")
					.setParameter(1, uri).getSingleResult();

			return accommodationProvider;
		} catch (Exception e) {
			throw new UnknownHotelException();
		}
	}

	/**
	 * Search hotel by name
	 * 
	 * @Param name
	 * @return List<Hotel>
	 */
	@Override
	public List<Hotel> searchHotelByName(String name) {
		Query queryHotel = entityManager.createNamedQuery("Hotel.findByHotelName");
		queryHotel.setParameter(1, name.toLowerCase().trim());
		@SuppressWarnings("unchecked")
		List<Hotel> hotel = queryHotel.getResultList();
		return hotel;

	}

	@Override
	public List<String> getActiveAccommodationProviders(String providerUri) {
		String sql = "SELECT sp.uri "
				+ "FROM AccommodationProvider ap "
				+ "INNER JOIN MeansOfBookingHotel mob ON mob.hotelId = ap.hotelId "
				+ "INNER JOIN ServiceProvider sp ON sp.id = ap.id "
				+ "INNER JOIN BookingEngine be ON be.engineId = mob.bookingEngineId "
				+ "WHERE mob.disabled IS NOT true "
				+ "AND be.name <> 'Generic' "
				+ "AND sp.uri = ?1";
		@SuppressWarnings("unchecked")
		List<Object[]> results = entityManager.createNativeQuery(sql)
				.setParameter(1, providerUri)
				.getResultList();
		List<String> ret = new ArrayList<String>();

		// A single-column native query yields one value per row, which toString turns into the URI
		// text.
		for (Object result : results) {
			ret.add(result.toString());
		}
		return ret;
	}

	/**
	 * Find accommodation provider by hotel uri
	 * 
	 * @Param hotelUri
	 * @return AccommodationProvider
	 */
	@Override
	public AccommodationProvider getAccommodationProviderDetailsByHotelUri(String hotelUri) {
		AccommodationProvider accomProv = null;
		try {
			Query queryAccommProv = entityManager.createNamedQuery("AccommodationProvider.findByUri");
			queryAccommProv.setParameter(1, hotelUri);

			accomProv = (AccommodationProvider) queryAccommProv.getSingleResult();

		} catch (Exception e) {
			logger.log(Level.SEVERE, "Accommodation Provider could not be retrieved : ", e);
		}

		return accomProv;
	}

	/**
	 * Find Accommodation Provider Details By Hotel Uri And Meansofbookinghotel
	 * 
	 * @Param hotelUri
	 * @return AccommodationProvider
	 */
	@Override
	public AccommodationProvider getAccommodationProviderDetailsByHotelUriAndMob(String hotelUri) {
		AccommodationProvider accomProv = null;
		try {
			Query queryAccommProv = entityManager.createNamedQuery("AccommodationProvider.findByHotelIdAndMob");
			queryAccommProv.setParameter(1, hotelUri);

			accomProv = (AccommodationProvider) queryAccommProv.getSingleResult();

		} catch (Exception e) {
			logger.log(Level.SEVERE, "Accommodation Provider with active Mob could not be retrieved : ", e);
		}
		return accomProv;
	}

	@Override
	public Collection<Accommodation> findAccommodationReservationOnATrip(String reservationNumber, String orderNumber,
			String companyUri, Long hotelId) throws Exception {

		String query = "SELECT accommodation.* "
				+ "FROM ACCOMMODATION INNER JOIN RESERVATION ON reservation.reservationid = accommodation.reservationid "
				+ "INNER JOIN TRIP ON trip.trip_id = reservation.trip_id "
				+ "INNER JOIN MERCHANTS ON merchants.merchant_id = trip.company_id "
				+ "INNER JOIN MEANSOFBOOKINGHOTEL ON meansofbookinghotel.mobid = accommodation.mobid "
				+ "INNER JOIN HOTEL ON hotel.hotelid = meansofbookinghotel.hotelid "
				+ "WHERE " + "merchants.url = :companyUri AND "
				+ "trip.travel_order_num = :orderNumber AND hotel.hotelid = :hotelId "
				+ "AND accommodation.reservationnumber = :reservationNumber";

		Query findAccommodationQry = entityManager.createNativeQuery(query,
				Accommodation.class);
		findAccommodationQry.setParameter("reservationNumber",
				reservationNumber);
		findAccommodationQry.setParameter("orderNumber", orderNumber);
		findAccommodationQry.setParameter("companyUri", companyUri);
		findAccommodationQry.setParameter("hotelId", hotelId);

		return findAccommodationQry.getResultList();
	}

	@Override
	public Boolean checkIfReservationNumberOnATrip(String reservationNumber,
			Long tripId, Long hotelId) {

		String query = "SELECT accommodation.* "
				+ "FROM ACCOMMODATION INNER JOIN RESERVATION ON reservation.reservationid = accommodation.reservationid "
				+ "INNER JOIN TRIP ON trip.trip_id = reservation.trip_id "
				+ "INNER JOIN MEANSOFBOOKINGHOTEL ON meansofbookinghotel.mobid = accommodation.mobid "
				+ "INNER JOIN HOTEL ON hotel.hotelid = meansofbookinghotel.hotelid "
				+ "WHERE trip.trip_id = :tripId AND "
				+ "accommodation.reservationnumber = :reservationNumber "
				+ "AND hotel.hotelid = :hotelId";

		Query findAccommodationQry = entityManager.createNativeQuery(query,
				Accommodation.class);
		findAccommodationQry.setParameter("reservationNumber",
				reservationNumber);
		findAccommodationQry.setParameter("tripId", tripId);
		findAccommodationQry.setParameter("hotelId", hotelId);
		Collection<Accommodation> accommodations = findAccommodationQry
				.getResultList();
		if (accommodations.isEmpty()) {
			return Boolean.FALSE;
		}

		else {
			for (Accommodation accommodation : accommodations) {
				if (accommodation.getResStatus().getResStatus() == 2) {
					return Boolean.FALSE;
				}
			}
			return Boolean.TRUE;

		}
	}

	/**
	 * Finds a hotel by its id
	 * 
	 * @param hotelId
	 * @return the hotel, or null if none exists
	 * @throws Exception
	 */
	@Override
	public Hotel getHotelByHotelId(long hotelId) throws Exception {
		return entityManager.find(Hotel.class, hotelId);
	}

	@Override
	public FindAccomodationProvidersThatNeedAttentionResponse findAccomodationProvidersThatNeedAttention() {
		// A limit of 0 means the report is not truncated.
		return findAccomodationProvidersThatNeedAttention(0);
	}

	@Override
	public FindAccomodationProvidersThatNeedAttentionResponse findAccomodationProvidersThatNeedAttention(
			int maximumResultSize) 
	{
		FindAccomodationProvidersThatNeedAttentionResponse response = new FindAccomodationProvidersThatNeedAttentionResponse();
		
		//select hotel name, hotel id , uri
		Query query = entityManager.createQuery("select o.hotel.hotelName,o.hotel.hotelId,o.uri,count(a) as bookings from AccommodationProvider o, Accommodation a where o.hotel.disabled=false and o.hotel.hotelId = a.meansOfBookingHotel.hotel.hotelId group by o.hotel.hotelName,o.hotel.hotelId,o.uri order by o.hotel.hotelName");
		List<Object[]> accommodationProviders = query.getResultList();
		for (Object[] ap : accommodationProviders)
		{
			/* FIND MISSING IMAGE HOTELS WITH BOOKINGS */
			
			if (ap[2]!=null)
			{
				FindPicturesRequest findPicturesRequest = new FindPicturesRequest();
				findPicturesRequest.setSubject((String)ap[2]);
				// One picture lookup is made per provider that has a URI, so the cost grows with
				// the number of booked providers.
				FindPicturesResponse findPicturesResponse = this.pictures.findPictures(findPicturesRequest);
				
				if (findPicturesResponse.getResults().size()==0)
				{
					AccommodationProvidersRequiringAttention apra = new AccommodationProvidersRequiringAttention((String)ap[0], "No images", (Long)ap[1]);
					apra.setNumberOfBookings((Long)ap[3]);
					response.getAccommodationRequiringAttention().add(apra);
				}
			}
		}
		
		/* FIND BOOKINGS WITHOUT GPS */
		query = entityManager.createQuery("select o.hotel.hotelName,o.hotel.hotelId,count(a) from AccommodationProvider o, Accommodation a where o.location is null and o.hotel.disabled=false and o.hotel.hotelId = a.meansOfBookingHotel.hotel.hotelId group by o.hotel.hotelName,o.hotel.hotelId,o.uri order by o.hotel.hotelName");
		// Rows from this query are [name, id, count], with the booking count at index 2 rather
		// than 3.
		List<Object[]> accommodationMissingGPS = query.getResultList();
		for (Object[] ap : accommodationMissingGPS)
		{
			AccommodationProvidersRequiringAttention apra = new AccommodationProvidersRequiringAttention((String)ap[0], "Missing GPS", (Long)ap[1]);
			apra.setNumberOfBookings((Long)ap[2]);
			response.getAccommodationRequiringAttention().add(apra);
		}
		
		Collections.sort(response.getAccommodationRequiringAttention());
		// The total is taken before truncation, so it still counts every entry found.
		response.setTotalNeedingAttention(new Long(response.getAccommodationRequiringAttention().size()));
		
		// maximum result size
		if (maximumResultSize >0 && response.getAccommodationRequiringAttention().size()>maximumResultSize)
		{
			// limit result
			List<AccommodationProvidersRequiringAttention> tmp = new ArrayList<AccommodationProvidersRequiringAttention>();
			for (int i = 0; i<maximumResultSize; i++)
			{
				tmp.add(response.getAccommodationRequiringAttention().get(i));
			}
			response.setAccommodationRequiringAttention(tmp);
		}
		
		return response;
	}

	@Override
	public List<AccommodationProvider> findAllAccommodationProviders()
			throws Exception {
		// On failure a warning is logged and null is returned, not an empty list.
		List<AccommodationProvider> accommodationProviderList = null;
		try {
			@SuppressWarnings("unchecked")
			Query getAllAccommodationProvidersQuery = entityManager.createNamedQuery("AccommodationProvider.findAll");
			accommodationProviderList = getAllAccommodationProvidersQuery.getResultList();
		} catch (Exception e) {
			logger.warning("There was a problem retrieving all Accommodation Providers");
		}
		return accommodationProviderList;
	}

	@Override
	public List<RegionSearchResult> findAllAccommodationByRegion(String name)
			throws Exception {
		
		// Matches city names by prefix: "Cape" is bound as "cape%". Each city maps to suburb,
		// metropolitan area, province, country name and coordinates. Failures are logged, and
		// whatever was collected so far is returned, which is empty if the query failed.
		List<RegionSearchResult> regionSearchResults = new ArrayList<RegionSearchResult>();
		
		try {
			
			@SuppressWarnings("unchecked")
			Query findRegions = entityManager.createNamedQuery("Cities.findCityByName");
			
			name = name+"%";
			
			findRegions.setParameter(1,name.toLowerCase());
			
			List<Cities> regions = findRegions.getResultList();
			
			for (Cities region :regions) {
				
				RegionSearchResult regionSearchResult = new RegionSearchResult();
				regionSearchResult.setSuburb(region.getFullName());
				regionSearchResult.setMetropolitanArea(region.getAdm2FullName());
				regionSearchResult.setProvince(region.getAdm1FullName());
				regionSearchResult.setCountry(region.getCountry().getPrintable_name());
				regionSearchResult.setLatitude(region.getLatitude());
				regionSearchResult.setLongitude(region.getLongitude());
				
				regionSearchResults.add(regionSearchResult);
			}
			
		} catch (Exception e) {
			logger.log(Level.SEVERE, "There was a problem retrieving the region results", e);
		}
		return regionSearchResults;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void cleanHotelPhoneNumbers() {
		// Rewrites every hotel's non-empty phone number to E.164 through formatPhoneNumber and
		// merges each changed hotel. Numbers that cannot be parsed are logged and left unchanged.
		// Hotels without contact details or a phone count as skipped: 100 hotels with 80 cleaned
		// and 5 failed report 15 skipped. All hotels are loaded into one list and changed in the
		// caller's transaction.
		List<Hotel> hotels = entityManager.createNamedQuery("Hotel.findByAll").getResultList();
		
		logger.info("--- Cleaning phone numbers for " + hotels.size() + " hotels---");
		int success = 0;
		int failures = 0;
		for (Hotel hotel : hotels) {
			if (hotel.getContactDetail() != null) {
				if (hotel.getContactDetail().getPhone() != null && !hotel.getContactDetail().getPhone().equals("")) {
					try {
						hotel.getContactDetail().setPhone(formatPhoneNumber(hotel.getContactDetail().getPhone()));
						entityManager.merge(hotel);
						success ++;
					} catch (NumberParseException e) {
						logger.severe("Unable to format the phone number "
								+ hotel.getContactDetail().getPhone() + " for hotel "
								+ hotel.getHotelName() + " (" + hotel.getHotelId() + ")");
						failures ++;
					} 
				}
			}
		}
		logger.info("-Successfully cleaned: " + success);
		logger.info("-Failed to clean: " + failures);
		logger.info("-Skipped: " + (hotels.size() - failures - success));
		logger.info("--Cleaned phone numbers for " + hotels.size() + " hotels--");
	}
	
	/**
	 * With a null default region, libphonenumber accepts only numbers in international form
	 * starting with '+' and throws NumberParseException for others. "+44 20 7946 0000" becomes
	 * "+442079460000".
	 */
	public String formatPhoneNumber(String toMobileNumber) throws NumberParseException{
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

        Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(toMobileNumber, null);
        return phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
	}
	
	@Override
	public EmailHotelVouchersResponse emailHotelVoucherToHotel(
			EmailHotelVouchersRequest emailHotelVouchersRequest)
			throws UnknownTrip {

		Trip trip = tripService.getTrip(emailHotelVouchersRequest.getTripId());
		
		// Get agent details to send confirmation email if manual email is required
		String supportEmailAddress = "support@voyagedesk.example";
		AgentDTO agent = null;
		// Get agent object
		try
		{
			// Only NoSuchAgentException is caught here. A trip whose travel agent is null fails on
			// this line, and that exception reaches the caller.
			agent = travelAgentService.getAgentDTOForAgent(trip.getTravelAgent().getAgentID());
		}
		catch (NoSuchAgentException e)
		{
			// Agent could not be found
			// Leave support as sender and don't send to agent
		}
		
		try 
		{
			CheckIfSubscribedToWorkflowStepRequest checkIfSubscribedToWorkflowStepRequest = new CheckIfSubscribedToWorkflowStepRequest();
			checkIfSubscribedToWorkflowStepRequest.setMerchantId(trip.getCompany().getMerchant_id());
			checkIfSubscribedToWorkflowStepRequest.setOptionalWorkflowStep(OptionalWorkflowStep.sendVouchersToHotel);

			// The subscription is checked per merchant id of the trip's company; when not
			// subscribed, nothing is sent and the empty response is returned.
			CheckIfSubscribedToWorkflowStepResponse checkIfSubscribedToEventResponse = optionalWorkflowStepSubscriptionServices.checkIfSubscribedToWorkflowStep(checkIfSubscribedToWorkflowStepRequest);
			
			//IF THEY ARE SUBSCRIBED TO THIS OPTION THEN WE CAN CONTINUE
			if (checkIfSubscribedToEventResponse.isSubscribed())
			{							
				logger.severe("IN");
				
				Query findAccommodation = entityManager.createNamedQuery("Accommodation.findByTripId");
				findAccommodation.setParameter(1, trip.getTrip_id());
				List<Accommodation> accommodationList = findAccommodation.getResultList();
				for (Accommodation accommodation : accommodationList)
				{
					// Accommodations without a status, or with status key 2, are skipped and get
					// neither a voucher nor a failure notice.
					if(accommodation.getResStatus() != null && accommodation.getResStatus().getResStatus().compareTo(Integer.valueOf(2)) != 0){
						
						// Attempt to send emails within a try block
						try
						{
						
							//GENERATE VOUCHER PDFS
							TravelDocumentRequest hotelVoucherRQ = new TravelDocumentRequest();
							hotelVoucherRQ.setCompanyUri(trip.getCompany().getUrl());
							hotelVoucherRQ.setOrderNumber(trip.getTravel_order_num());
							hotelVoucherRQ.setCompanyId(trip.getCompany().getMerchant_id());
							hotelVoucherRQ.setFileFormat(DocumentFormat.pdf.toString());
							hotelVoucherRQ.setReservationNumber(accommodation.getReservationNumber());
							Long hotelId = accommodation.getMeansOfBookingHotel().getHotel().getHotelId();
							hotelVoucherRQ.setSupplierId(hotelId);
							
							TravelDocumentResponse travelDocumentRS =  voucherGenerator.generateVoucher(hotelVoucherRQ);
							
							// A voucher document must exist and the hotel must have a non-blank
							// email address. Otherwise this exception, carrying the order number,
							// sends this accommodation to the failure notice below.
							if ((travelDocumentRS == null) || (travelDocumentRS.getDocument() == null) || (accommodation.getMeansOfBookingHotel() == null) || (accommodation.getMeansOfBookingHotel().getHotel() == null) || (accommodation.getMeansOfBookingHotel().getHotel().getContactDetail() == null) || (accommodation.getMeansOfBookingHotel().getHotel().getContactDetail().getEmail() == null) || (accommodation.getMeansOfBookingHotel().getHotel().getContactDetail().getEmail().equals("")))
							{
								// no document generated, throw exception
								throw new Exception("The voucher for reservation "+accommodation.getReservationNumber()+"could not generated and as such has not been emailed to the hotel.  This reservation is for order "+trip.getTravel_order_num());
							}
							
							List<String> emailAddresses = new ArrayList<String>();
							// The hotel comes first in the recipient list and the agent second,
							// when the agent was found.
							emailAddresses.add(accommodation.getMeansOfBookingHotel().getHotel().getContactDetail().getEmail());
							// Add the agent to the address to the address of the email
							if (agent != null)
							{
								emailAddresses.add(agent.getEmail());
							}
							
							
							
							String subject = "Voucher for reservation number "+accommodation.getReservationNumber();
							String message = new StringBuilder()
									.append("Please find the voucher for reservation number ").append(accommodation.getReservationNumber()).append(" attached.")
									.append("\r\n")
									.append("For any queries please use the contact details provided on the voucher.")
									.append("\r\n")
									.append("Kind regards,")
									.append("\r\n")
									.append(" Voyage Desk ")
									.append("\r\n")
									.append("\r\n").toString();
							
							Attachment attachment = generateAttachment(travelDocumentRS, DocumentFormat.pdf);
							List<Attachment> attachments = new ArrayList<Attachment>();
							attachments.add(attachment);
							
							sendPlaintextMail(supportEmailAddress, subject, message, emailAddresses, attachments);
							
							// Successfully sent the hotel voucher, hence log that the workflow step was fulfilled
							
							TripDTO tripDTO = new TripDTO();
							tripDTO.setTripId(trip.getTrip_id()+"");
							// One event is logged for each voucher sent, with the trip id passed
							// as a string.
							this.eventLogger.logEvent("EVENT", "TRIP HAS BEEN MARKED AS BOOKED", "Indicates that all services on this trip have been fulfilled and the trip is ready to travel on.", tripDTO, null, null, null);
						}
						catch (Exception voucherProblem)
						{
							logger.log(Level.SEVERE, "Failed to send hotel voucher for trip with order "+trip.getTravel_order_num()+".", voucherProblem);
							List<String> errorAddresses = new ArrayList<String>();
							errorAddresses.add(supportEmailAddress);
							if (agent != null)
							{
								errorAddresses.add(agent.getEmail());
							}
							// If sending this notice itself throws, the RuntimeException leaves
							// the loop and is caught by the outer handler, which then sends the
							// general notice and stops processing the remaining accommodations.
							sendPlaintextMail("info@voyagedesk.example", "Failed to send hotel voucher for trip with order " + trip.getTravel_order_num()+".", "The voucher for reservation "+accommodation.getReservationNumber()+" on order "+trip.getTravel_order_num()+" could not be automatically emailed to the hotel. Please send this voucher manually.", errorAddresses, null);
						}		
					}
				}
			}		
		}
		catch (Exception e) 
		{
			logger.log(Level.SEVERE, "Failed to send hotel voucher for trip with order "+trip.getTravel_order_num()+".", e);
			List<String> errorAddresses = new ArrayList<String>();
			errorAddresses.add(supportEmailAddress);
			// Here the agent is added only when its address is non-blank, whereas the
			// per-accommodation notice adds it without that check.
			if ((agent != null) && (agent.getEmail() != null) && (!agent.getEmail().equals("")))
			{
				errorAddresses.add(agent.getEmail());
			}
			sendPlaintextMail("info@voyagedesk.example", "A serious error occurred sending the hotel vouchers for order " + trip.getTravel_order_num(), "A serious error occurred sending the hotel vouchers for order " + trip.getTravel_order_num()+".", errorAddresses, null);
		}
		
		return new EmailHotelVouchersResponse();
	}

	
	/**
	 * Builds a plain-text request from the sender, subject and recipients. Attachments are set
	 * only when non-empty, so null and empty both mean none. Invalid addresses become a
	 * RuntimeException naming the list; other failures from the sender propagate unchanged.
	 */
	public void sendPlaintextMail(String fromAddress, String subject,
			String message, List<String> emailAddresses,
			Collection<Attachment> attachments) {
		try {
			SendEmailRequest emailRequest = new SendEmailRequest();
			emailRequest.setSubject(subject);
			emailRequest.setMessage(new PlainTextMessage(message));
			emailRequest.setFrom(new EmailAddress(fromAddress));
			emailRequest.setToRecipients(EmailAddress
					.returnAsEmailAddressObjects(emailAddresses));
			if (attachments != null && attachments.size() > 0) {
				emailRequest.setAttachments(attachments);
			}
			emailSender.sendEmail(emailRequest);			
		} catch (InvalidEmailException e) {
			throw new RuntimeException(
					"Unable to send email for invalid email addresses: " + emailAddresses, e);
		}
	}
	/**
	 * Maps each document through generateAttachment, keeping the input order.
	 */
	private Collection<Attachment> generateAttachments(Collection<TravelDocumentResponse> travelDocuments, DocumentFormat format) {
		Collection<Attachment> attachments = new ArrayList<Attachment>();
		for (TravelDocumentResponse travelDocument : travelDocuments) {
			attachments.add(generateAttachment(travelDocument, format));
		}
		return attachments;
	}
	
	/**
	 * Lets code running outside the container supply the EntityManager directly instead of relying
	 * on injection.
	 */
	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}
	/**
	 * Copies the document's file name and bytes into the attachment and labels it with the PDF
	 * MIME type.
	 */
	private Attachment generateAttachment(TravelDocumentResponse travelDocument, DocumentFormat format) {
		Attachment attachment = new Attachment();
		attachment.setFileName(travelDocument.getFileName());
		attachment.setData(travelDocument.getDocument());
		attachment.setMimeType("application/pdf");
		return attachment;
	}

	/**
	 * An instance field initialised when the bean is constructed, before any business method runs,
	 * so its place at the end of the class does not matter.
	 */
	Logger logger = Logger.getLogger(HotelServiceBean.class.getName());

}
