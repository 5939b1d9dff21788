package session.service.lineItems;

import dataTransferObject.accommodation.LineItemsDTO;

import entity.Invoice;
import entity.LineItem;
import entity.LineItemType;
import entity.PaymentMechanism;
import entity.ResStatusTable;
import entity.accommodation.Accommodation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.AccommodationServiceLocal;
import session.service.HotelServiceLocal;
import session.service.UnknownAccommodationBookingException;

@Stateless
@Local(LineItemService.class)
public class LineItemServiceImpl implements LineItemService {

	/**
	 * Container-managed transactions apply, with REQUIRED as the default, so all persists in one
	 * call commit or roll back together.
	 */
	@PersistenceContext
	EntityManager entityManager;
	
	@Inject
	HotelServiceLocal hotelService;
	
	@Inject
	AccommodationServiceLocal accommodationService;
	
	
	
	/* (non-Javadoc)
	 * @see session.service.lineItems.LineItemService#findLineItemCategories()
	 */
	@Override
	public List<LineItemType> findLineItemCategories() {
		Query query = entityManager.createNamedQuery("LineItemType.findAllActiveLineItemTypes");
		
		return query.getResultList();
	}

	
	
	/* (non-Javadoc)
	 * @see session.service.lineItems.LineItemService#captureLineItemsForAccommodationReservation(session.service.lineItems.CaptureLineItemsRequest)
	 */
	@Override
	public CaptureLineItemsResponse captureLineItemsForAccommodationReservation(CaptureLineItemsRequest captureLineItemsRequest) throws UnknownAccommodationBookingException {
		// An unknown booking is passed on to the caller as is; every other failure is logged and
		// rethrown unchecked, which makes the container roll back the transaction.
		try{
			/* Ensure that we're not adding over the old ones, as well as making sure that the line items are not led hanging */
			
			Accommodation accommodation = accommodationService.findAccommodationBookingId(captureLineItemsRequest.getAccommodationBookingId());
			
			// Existing line items are cleared first, so a repeated capture replaces the earlier
			// items instead of adding to them.
			if(accommodation.getInvoice() != null && accommodation.getInvoice().getLineItems() != null) {
				accommodation.getInvoice().getLineItems().clear();
				entityManager.persist(accommodation);
			}
			
			
			// Reuses the stored invoice when it still exists; otherwise a new one is created.
			Invoice invoice = findOrCreateInvoice(accommodation);
			
			invoice.setSupplierInvoiceNumber(captureLineItemsRequest.getSupplierInvoiceNumber());
			invoice.getLineItems().addAll(createLineItems(captureLineItemsRequest.getLineItemsDTOs()));
			
			/* Set the res status per whether any line items have been captured */
			if(invoice.getLineItems().size() >= 1) {
				// The status row with id 1 is used when at least one item was captured, and id 0
				// when none were.
				accommodation.setResStatus(entityManager.find(ResStatusTable.class, 1));
				
				// The payment date is set only once, so a later recapture keeps the original date.
				if(invoice.getPaymentDate() == null) {
					invoice.setPaymentDate(Calendar.getInstance());
				}
			} else {
				accommodation.setResStatus(entityManager.find(ResStatusTable.class,0));
			}
			
			// The mechanism is replaced on every capture, even when the item list is empty.
			PaymentMechanism paymentMechanism = hotelService.getPaymentMechanismObject(captureLineItemsRequest.getPaymentMechanismType());
			invoice.setPaymentMechanism(paymentMechanism);
			
			accommodation.setVatAmount(captureLineItemsRequest.getVat());
			
			accommodation.setTotalAfterTax(captureLineItemsRequest.getTotal());
			
			
			// The invoice amount mirrors totalAfterTax; both come from the request total.
			invoice.setInvoiceAmount(captureLineItemsRequest.getTotal());
			
			accommodation.setInvoice(invoice);
			
			entityManager.persist(accommodation);
			
			return new CaptureLineItemsResponse(accommodation);
		} catch(Exception e){
			if(e instanceof UnknownAccommodationBookingException) {
				throw (UnknownAccommodationBookingException) e;
			}
			logger.log(Level.SEVERE,
					"There was a problem capturing the line items for the accommodation booking with id :"
				+captureLineItemsRequest.getAccommodationBookingId(), e);
			
			throw new RuntimeException("There was a problem capturing the line items for the accommodation booking with id :"
				+captureLineItemsRequest.getAccommodationBookingId(), e);
		}
		
	}



	/* a convenient method to deal with the correct lifecycling of invoice objects
	 */
	private Invoice findOrCreateInvoice(Accommodation accommodation) {
		Invoice invoice = null;
		if(accommodation.getInvoice() != null){
			// Reloads the invoice by id so that the instance being changed is managed.
			invoice = entityManager.find(Invoice.class, accommodation.getInvoice().getInvoiceId());
			
			if(invoice != null){
				invoice.setLastUpdated(Calendar.getInstance());
			}
		}
		
		// Also covers a stored invoice id that no longer resolves. Only new invoices get a created
		// time, and only existing ones get lastUpdated.
		if(invoice == null){
			invoice = new Invoice();
			invoice.setCreated(Calendar.getInstance());
		}
		return invoice;
	}



	/**
	 * A convenient method that will parse the date and present the actual date object.
	 * this assumes that the input date is in the yyyy-MM-dd  format for parsing to succeed
	 * other formats will result in failure
	 * 
	 * @param paymentDate, String date to be parsed
	 * @return the date object
	 */
	private Calendar determinePaymentDate(String paymentDate, Long bookingId) {
		if(paymentDate != null){
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(paymentDate));
				
				return calendar;
			} catch (ParseException p) {
				logger.log(Level.SEVERE, "Unable to proeprly set the payment date of the invoice for accommodation with id "
							+ bookingId + " as the input value "+paymentDate+" is not a valid date!");
			}
			
			return null;
		} else {
			return null;
		}
	}


	/**
	 * this is a factory method to create a collection of line items
	 * @param lineItemsDTOs, the list of line item data transfer objects, that is carried over from the request
	 * @return the list of equivalent line items
	 */
	private Collection<? extends LineItem> createLineItems(List<LineItemsDTO> lineItemsDTOs) {
		List<LineItem> lineItemsList = new ArrayList<LineItem>();
		
		// A null list throws here. Entries without a category are skipped: three entries, one with
		// a null category, yield two line items.
		for(LineItemsDTO lineItemsDTO : lineItemsDTOs){
			if(lineItemsDTO.getCategory() != null){
				// An unknown category id finds nothing, leaving the item's type null.
				LineItemType lineItemType = entityManager.find(LineItemType.class, lineItemsDTO.getCategory());
				
				LineItem lineItem = new LineItem();
				
				lineItem.setDescription(lineItemsDTO.getDescription());
				lineItem.setAmount(lineItemsDTO.getAmount());
				lineItem.setLineItemType(lineItemType);
				
				lineItemsList.add(lineItem);
			}
		}
		return lineItemsList;
	}
	
	
	
	@Override
	public LineItemType findLineItemType(Integer lineItemType){
		// A null id makes EntityManager.find throw IllegalArgumentException.
		return entityManager.find(LineItemType.class, lineItemType);
	}
	
	/**
	 * Instance variable for logger.
	 */
	Logger logger = Logger.getLogger(LineItemServiceImpl.class.getName());
}
