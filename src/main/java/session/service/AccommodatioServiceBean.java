/*
 * Stores settlement overrides on booked hotels and looks up accommodation bookings by id, both
 * through the injected entity manager. For each booking confirmation in a booking response, it
 * finds the payment mechanism override keyed by one of the confirmation's booked quotes. It then
 * writes that mechanism onto every accommodation of the matching stored supplier confirmation.
 */
package session.service;

import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.BookingResult;

import entity.PaymentMechanism;
import entity.SupplierBookingConfirmation;
import entity.accommodation.Accommodation;

import java.util.Map;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Stateless
public class AccommodatioServiceBean implements AccommodationServiceLocal {

	/**
	 * The override map is keyed by quote identifier, and its values are payment mechanism ids as
	 * text. Results that are not BookingConfirmation instances are skipped.
	 */
	@Override
	public void persistAdditionalSettlementMetaDataForAccomodation(
			BookingResponse response, Map<String, String> settlementOptionOveridesMap) {
		
		for(BookingResult result: response.getConfirmation()) {
			if (result instanceof BookingConfirmation) {
				BookingConfirmation bkConfirmation = (BookingConfirmation)result;
				
				logger.debug("Storing overrising payment mechanisms for booking confirmation: " + bkConfirmation.getUri());
				String overridingPaymentMechanism = null;
				// Looks up the override for each booked quote; the first override found
				// decides.
				for(String quote: bkConfirmation.getBookedQuote()) {
					overridingPaymentMechanism = settlementOptionOveridesMap.get(quote);
					if (overridingPaymentMechanism != null) {
						break;
					}
				}
				
				if (overridingPaymentMechanism == null) {
					logger.debug("No overriding payment mechanism (ignoring)");
					continue;
				}
				
				logger.debug("Overriding payment mechanism for hotel booking: " +overridingPaymentMechanism);
									
				// The stored confirmation is found by the confirmation URI; if none exists,
				// nothing is changed for this confirmation.
				SupplierBookingConfirmation supplierBT = em.find(SupplierBookingConfirmation.class, bkConfirmation.getUri());
				if (supplierBT != null) {
					logger.debug("Found the supplier booking confirmation with accommodation size:  " + supplierBT.getHotels().size());
					// The override must parse as a long, or NumberFormatException leaves the
					// method; for example the value "42" looks up the PaymentMechanism with id 42.
					PaymentMechanism paymentMechanism = em.find(PaymentMechanism.class, Long.parseLong(overridingPaymentMechanism));
					
					for(Accommodation hotel: supplierBT.getHotels()) {
						logger.debug("Setting payment mechanism to: "+paymentMechanism);
						hotel.setPaymentMechanism(paymentMechanism);
						hotel.setHotelRateCategory("-");
						em.merge(hotel);
					}
				}	
			}
		}
	}

	@PersistenceContext
	EntityManager em;
	
	private static final Logger logger = Logger.getLogger(AccommodatioServiceBean.class);
	
	@Override
	public Accommodation findAccommodationBookingId(Long accommodationBookingId)throws UnknownAccommodationBookingException{
		
		// A null id is rejected with the same exception as an id that matches no row, so callers
		// handle both cases alike.
		if(accommodationBookingId == null){
			throw new UnknownAccommodationBookingException(accommodationBookingId);
		}
		
		Accommodation Accommodation = em.find(Accommodation.class, accommodationBookingId);
		if(Accommodation ==  null){
			throw new UnknownAccommodationBookingException(accommodationBookingId);
		}
		return Accommodation;
	}

	

}
