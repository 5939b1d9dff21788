package com.dortanex.transIT.tools.core.constraint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.Service;

/**
 * Selects the constraints that govern a service.
 */
public final class ConstraintFilter {

	private ConstraintFilter() {
	}

	/**
	 * The constraints, in their order, that apply to the service: those without a target, those
	 * that target a whole itinerary, and those that target the service itself (the same object,
	 * or a service with the same id). A null collection gives an empty list.
	 */
	public static List<Constraint> getConstraintsApplicableTo(Collection<? extends Constraint> constraints, Service service) {
		List<Constraint> applicable = new ArrayList<Constraint>();
		if (constraints != null) {
			for (Constraint constraint : constraints) {
				Object target = constraint.getTarget();
				if (target == null || target instanceof Itinerary || target == service
						|| (target instanceof Service && service != null && service.getId() != null && service.getId().equals(((Service) target).getId()))) {
					applicable.add(constraint);
				}
			}
		}
		return applicable;
	}
}
