package session.service.lineItems;

import entity.LineItemType;

import java.util.List;

import javax.ejb.Local;

import session.service.UnknownAccommodationBookingException;

/**
 * Interface for all the functionality relating to line Items
 */
@Local
public interface LineItemService {
	
	/**
	 * This method queries the DB to return the all the categories associated with line item types
	 * @return List<LineItemType>
	 */
	public List<LineItemType> findLineItemCategories();

	/**
	 * This method captures the line items of the request against the accommodation booking
	 * and returns a response for the updated booking.
	 * 
	 * @param captureLineItemsRequest, this is the request that needs to be processed
	 * @return CaptureLineItemsResponse
	 * @throws UnknownAccommodationBookingException, thrown when we're unable to find the accommodation entity as found from the request
	 */
	public CaptureLineItemsResponse captureLineItemsForAccommodationReservation(CaptureLineItemsRequest captureLineItemsRequest) throws UnknownAccommodationBookingException;
	
	
	/**
	 * searches the database for the line item type bearing the given id
	 * 
	 * @param type
	 * @return the line item type
	 */
	public LineItemType findLineItemType(Integer type);
}
