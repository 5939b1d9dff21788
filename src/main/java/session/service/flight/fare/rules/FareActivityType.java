package session.service.flight.fare.rules;

/**
 * This is a strongly typed list of potential activities that all
 * have fares. When a user performs one of these activities on a ticket
 * they might be required to pay a fee for their changes to be implemented
 * such as canceling their flight or changing their name.
 */
public enum FareActivityType {
	
	/**
	 * Reordering these constants changes their ordinal values; code that relies on ordinals would
	 * then see different activities.
	 */
	Cancellation,		// Canceling a ticket
	NameChange,			// Changing the name of the traveler
	RouteChange,		// Changing the route of the traveler
	Refund				// Requesting a refund for the ticket
	
}
