/*
 * Abstract serializable base type for costs such as AdminCost, which adds no members.
 */
package session.service.flight.fare.rules;

import java.io.Serializable;

public abstract class AssociatedCost implements Serializable {

	/**
	 * Default constructor for AssociatedCost.
	 */
	public AssociatedCost() {
		super();
	}

}
