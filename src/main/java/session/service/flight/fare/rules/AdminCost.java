package session.service.flight.fare.rules;

/**
 * A concrete cost type that adds no state to AssociatedCost.
 */
public class AdminCost extends AssociatedCost {

	/**
	 * Default constructor for AdminCost.
	 */
	public AdminCost() {
		super();
	}

}
