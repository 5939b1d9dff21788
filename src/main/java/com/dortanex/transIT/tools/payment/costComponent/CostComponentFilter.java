package com.dortanex.transIT.tools.payment.costComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.dortanex.transit._2008a.payment.CostComponent;

/**
 * Selects cost components.
 */
public final class CostComponentFilter {

	private CostComponentFilter() {
	}

	/**
	 * The components, in their order, classified by the URI given. A null collection gives an
	 * empty list.
	 */
	public static List<CostComponent> filterByClassification(Collection<? extends CostComponent> costComponents, String classification) {
		List<CostComponent> found = new ArrayList<CostComponent>();
		if (costComponents != null) {
			for (CostComponent costComponent : costComponents) {
				if (costComponent != null && classification != null && classification.equals(costComponent.getClassification())) {
					found.add(costComponent);
				}
			}
		}
		return found;
	}
}
