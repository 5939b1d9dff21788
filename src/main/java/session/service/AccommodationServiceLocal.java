package session.service;

import com.dortanex.transit._2008a.booking.BookingResponse;

import entity.accommodation.Accommodation;

import java.util.Map;

import javax.ejb.Local;

/**
 * Accommodation service responsible for storing overriding payment mechanisms at the accommodation
 * and for looking up accommodation bookings.
 *
 */
@Local
public interface AccommodationServiceLocal {

	/**
	 * Map keys are booked quote values, and map values are PaymentMechanism ids as decimal
	 * strings.
	 */
	public void persistAdditionalSettlementMetaDataForAccomodation(BookingResponse response, Map<String, String> settlementOptionOveridesMap);
	
	/**
	 * Throws for a null id as well as for an unknown one.
	 */
	public Accommodation findAccommodationBookingId(Long accommodationBookingId) throws UnknownAccommodationBookingException;

}
