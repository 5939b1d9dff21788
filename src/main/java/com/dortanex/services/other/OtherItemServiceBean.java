/*
 * Stateless local EJB that stores, edits, removes and lists other-item records tied to a trip,
 * working through the container's EntityManager. Create and update copy request fields onto an
 * OtherItems entity, resolve the trip and an optional payment mechanism by URI, then merge; create
 * also resolves the capturing member. Retrieve and the trip listing load entities and pass each
 * through createOtherItemDTOFromEntity, which formats dates, fills a missing total and looks up
 * the payment type and the capturer's contact name. Unknown trip, member or item ids surface as
 * checked exceptions.
 */
package com.dortanex.services.other;

import com.dortanex.member.Member;
import com.dortanex.util.string.CaseUtility;

import entity.Contact;
import entity.OtherItems;
import entity.PaymentMechanism;
import entity.Trip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Logger;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.MemberServiceLocal;
import session.service.otherItem.OtherItemDTO;

@Stateless
@Local({ OtherItemServiceLocal.class })
public class OtherItemServiceBean implements OtherItemServiceLocal {

	@Inject
	MemberServiceLocal memberService;

	// Container-managed persistence context used by every method; entities returned by find or
	// queries are managed, so setter calls on them are tracked.
	@PersistenceContext
	EntityManager entityManager;

	// Only callers in the role named here may retrieve; the other operations in this bean carry no
	// role annotation. An id with no row gives UnknownOtherItemException carrying that id.
	@Override
	@RolesAllowed({ "bob" })
	public RetrieveOtherItemResponse retrieveOtherItem(RetrieveOtherItemRequest retrieveOtherItemRequest) throws UnknownOtherItemException {
		// PRIMARY KEY SEARCH... EASY
		OtherItems otherItem = entityManager.find(OtherItems.class, retrieveOtherItemRequest.getOtherItemId());
		
		if(otherItem == null) {
			throw new UnknownOtherItemException(retrieveOtherItemRequest.getOtherItemId());
		}

		logger.fine("Retrieving other item with id : " + retrieveOtherItemRequest.getOtherItemId());

		return new RetrieveOtherItemResponse(createOtherItemDTOFromEntity(otherItem));
	}
	
	@Override
	public CreateOtherItemResponse createOtherItem(CreateOtherItemRequest createOtherItemRequest) throws UnknownTripException, UnknownMemberException {
		// FIRST FIND THE TRIP AND THROW AN EXCEPTION IF UNKNOWN
		Trip trip = entityManager.find(Trip.class, createOtherItemRequest.getTripId());
		// The trip is checked before the member, so a request with both ids unknown reports
		// UnknownTripException.
		if(trip == null) throw new UnknownTripException(createOtherItemRequest.getTripId());
	
		OtherItems otherItem = new OtherItems();
		
		// NOW SET ALL THE PROPERTIES OF THE OTHER ITEM
		otherItem.setTrip(trip);
		otherItem.setName(createOtherItemRequest.getName());
		otherItem.setDescription(createOtherItemRequest.getDescription());
		otherItem.setPaidOn(createOtherItemRequest.getPaidOn());
		
		// One Calendar instance serves as both created and lastUpdated, so a new item starts with
		// identical timestamps.
		Calendar c = new GregorianCalendar();
		otherItem.setCreated(c);
		otherItem.setLastUpdated(c);
		
		otherItem.setPaymentMechanismOwner(createOtherItemRequest.getPaymentMechanismOwner());		
		
		otherItem.setBaseAmount(createOtherItemRequest.getBaseAmount());
		otherItem.setVat(createOtherItemRequest.getVat());
		
		// TAKE THE TOTAL AMOUNT FROM THE REQUEST
		otherItem.setTotalAmount(createOtherItemRequest.getTotalAmount());
		
		// NOW SET THE USER THAT CREATED
		Member capturedBy = entityManager.find(Member.class, createOtherItemRequest.getCapturingMemberId());
		// Thrown without the member id, so getMemberId on this exception returns null.
		if(capturedBy == null) throw new UnknownMemberException();
		otherItem.setCapturedBy(capturedBy);
							
		// DO WE HAVE A PAYMENT MECHANISM THAT WE CAN RELATE?
		if(createOtherItemRequest.getPaymentMechanismUri() != null) {
			// A URI matching no PaymentMechanism leaves the new item without one instead of
			// failing the create.
			try {
				otherItem.setPaymentMechanism((PaymentMechanism) entityManager.createNamedQuery("PaymentMechanism.findByURI").setParameter(1, createOtherItemRequest.getPaymentMechanismUri()).getSingleResult());	
			} catch (NoResultException e) {
				// NONE FOUND... BE SILENT... THIS CAN HAPPEN
			}												
		}
					
		// MERGE THE NEW OTHER ITEM... GET IT BACK
		otherItem = entityManager.merge(otherItem);
		
		// The uri and id are read from the instance merge returned, which is the managed copy, not
		// from the object built above.
		return new CreateOtherItemResponse(otherItem.getUri(), otherItem.getOtheritemid());
		
	}
	
	@Override
	public UpdateOtherItemResponse updateOtherItem(UpdateOtherItemRequest updateOtherItemRequest) throws UnknownTripException, UnknownOtherItemException {	
		// FIND THE OTHER ITEM GIVEN ITS ID   
		OtherItems otherItem = entityManager.find(OtherItems.class, updateOtherItemRequest.getOtherItemId());
		
		if(otherItem == null) {
			throw new UnknownOtherItemException(updateOtherItemRequest.getOtherItemId());
		}
		
		// FIND THE TRIP GIVEN THE TRIP ID
		Trip trip = entityManager.find(Trip.class, updateOtherItemRequest.getTripId());
		// The trip is only checked for existence here; no setter assigns it, so the item keeps its
		// current trip.
		if(trip == null) throw new UnknownTripException(updateOtherItemRequest.getTripId());
		
		// UPDATE THE OTHER ITEM PROPERTIES
		otherItem.setName(updateOtherItemRequest.getName());
		otherItem.setDescription(updateOtherItemRequest.getDescription());
		otherItem.setPaidOn(updateOtherItemRequest.getPaidOn());
		// Only lastUpdated is refreshed; created stays as first stored.
		otherItem.setLastUpdated(new GregorianCalendar());
		otherItem.setPaymentMechanismOwner(updateOtherItemRequest.getPaymentMechanismOwner());
		otherItem.setBaseAmount(updateOtherItemRequest.getBaseAmount());
		otherItem.setVat(updateOtherItemRequest.getVat());
		otherItem.setTotalAmount(updateOtherItemRequest.getTotalAmount());
		
		// Unlike create, update clears the payment mechanism whenever the URI is absent or matches
		// nothing, so omitting it removes an existing link.
		if(updateOtherItemRequest.getPaymentMechanismUri() != null) {
			try {
				otherItem.setPaymentMechanism((PaymentMechanism) entityManager.createNamedQuery("PaymentMechanism.findByURI").setParameter(1, updateOtherItemRequest.getPaymentMechanismUri()).getSingleResult());
			} catch (NoResultException e) {
				// BE SILENT.. CAN HAPPEN
				otherItem.setPaymentMechanism(null);
			}
		} else {
			otherItem.setPaymentMechanism(null);
		}
		
		otherItem = entityManager.merge(otherItem);
		
		return new UpdateOtherItemResponse();
	}

	@Override
	public DeleteOtherItemResponse deleteOtherItem(DeleteOtherItemRequest deleteOtherItemRequest) throws UnknownOtherItemException {
		// The entity from find is managed, which remove requires; the response echoes the
		// requested id.
		OtherItems otherItem = entityManager.find(OtherItems.class, deleteOtherItemRequest.getOtherItemId());

		if(otherItem == null) {
			throw new UnknownOtherItemException(deleteOtherItemRequest.getOtherItemId());
		}

		logger.fine("Removing other item with id : " + deleteOtherItemRequest.getOtherItemId());

		entityManager.remove(otherItem);
		
		return new DeleteOtherItemResponse(deleteOtherItemRequest.getOtherItemId());
	}
	

	@Override
	public List<OtherItemDTO> findOtherItemsByTripId(Long tripId) {
		// Returns an empty list, not null, when the trip has no items or no such trip exists.
		List<OtherItemDTO> otherItemDTOs = new ArrayList<OtherItemDTO>();
		
		// FIND THE ITEMS ASSCIATED WITH THE TRIP
		List<OtherItems> otherList = entityManager.createNamedQuery("OtherItems.findOtherItemsByTripId").setParameter(1, tripId).getResultList();
		
		// CONVERT THE LIST TO DTO'S FOR THE INTERFACE
		for(OtherItems otherItems : otherList) {
			otherItemDTOs.add(createOtherItemDTOFromEntity(otherItems));		
		}
		
		return otherItemDTOs;
	}
	
	
	// Builds the interface DTO from one entity and may issue up to two extra lookups, a find for
	// the payment mechanism and a contact query for the capturing member.
	private OtherItemDTO createOtherItemDTOFromEntity(OtherItems otherItems) {
		// Fresh formatters on each call, so no SimpleDateFormat instance is shared between
		// concurrent callers; paidOn keeps only the day while the audit stamps keep time to the
		// second.
		SimpleDateFormat paidOnDate = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat otherDates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
		// CREATE THE QUERY
		Query findContact = entityManager.createNamedQuery("Contact.findByMemberId");
		
		// CONVERT THIS ENTITY TO A DTO
		OtherItemDTO otherItemDTO = new OtherItemDTO();
		
		otherItemDTO.setItemId(otherItems.getOtheritemid());
		otherItemDTO.setName(otherItems.getName());
		otherItemDTO.setDescription(otherItems.getDescription());
		otherItemDTO.setVat(otherItems.getVat());
		otherItemDTO.setAmount(otherItems.getBaseAmount());
		otherItemDTO.setTotalAmount(otherItems.getTotalAmount());
		
		// A stored total wins; otherwise it is derived, e.g. base 100.00 with vat 15.00 gives
		// 115.00, and with vat null the total equals the base 100.00.
		if(otherItems.getTotalAmount() == null) {
			if(otherItems.getVat() != null)  
				otherItemDTO.setTotalAmount(otherItems.getBaseAmount().add(otherItems.getVat()));
			else
				otherItemDTO.setTotalAmount(otherItems.getBaseAmount());
		}
		
		otherItemDTO.setUri(otherItems.getUri());
		
		// FORMAT THE DATE TIME VALUES
		if(otherItems.getPaidOn() != null)
		otherItemDTO.setPaidOn(paidOnDate.format(otherItems.getPaidOn()));
		if(otherItems.getLastUpdated() != null)
		otherItemDTO.setLastUpdated(otherDates.format(otherItems.getLastUpdated().getTime()));
		if(otherItems.getCreated() != null)
		otherItemDTO.setCapturedOn(otherDates.format(otherItems.getCreated().getTime()));
		// The enum constant name is passed through CaseUtility.capitalise before it reaches the
		// DTO.
		if(otherItems.getPaymentMechanismOwner() != null && otherItems.getPaymentMechanismOwner().name() != null)
		otherItemDTO.setPaymentMechanismOwner(CaseUtility.capitalise(otherItems.getPaymentMechanismOwner().name()));
		
		// The mechanism is reloaded by its id and only its type reaches the DTO.
		if(otherItems.getPaymentMechanism() != null && otherItems.getPaymentMechanism().getPaymentMechanismId() != null) {
			// LOOKUP THE PAYMENT MECHANISM
			PaymentMechanism paymentMechanism = entityManager.find(PaymentMechanism.class, otherItems.getPaymentMechanism().getPaymentMechanismId());
			otherItemDTO.setPaymentMechanism(paymentMechanism.getType());
		}
		
		// DO WE KNOW THE MEMBER?
		if(otherItems.getCapturedBy() != null && otherItems.getCapturedBy().getId() != null) {
			// PULL BACK THE CONTACT DETAILS FROM THE USER
			Contact capturedBy = (Contact) findContact.setParameter(1, otherItems.getCapturedBy().getId()).getSingleResult();
			// The contact above must exist exactly once for the member id, as getSingleResult
			// throws otherwise; the display name is getFname and getSname joined by one space.
			otherItemDTO.setCapturedByDisplay(capturedBy.getFname() + " " + capturedBy.getSname());
		}
		
		return otherItemDTO;
	}
	
	// Static logger; the messages above use level FINE, so they appear only when this logger
	// allows that level.
	private static final Logger logger = Logger.getLogger(OtherItemServiceBean.class.getName());
}
