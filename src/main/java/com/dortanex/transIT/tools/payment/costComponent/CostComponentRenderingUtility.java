/*
 * Turns a cost component into one line of text. renderCostComponent puts the description in front
 * of the result of the recursive renderCost, which picks its output by subtype. A fixed cost gives
 * its amount, and a per-unit cost adds "per" and a unit. A conditional cost renders the component
 * it wraps, then adds its distance bands. A variable cost joins its conditional variants with ",
 * ". Amounts are formatted by the Cost overload.
 */
package com.dortanex.transIT.tools.payment.costComponent;

import java.math.RoundingMode;

import com.dortanex.transit._2008a.payment.ConditionalCost;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.CostCondition;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.payment.PerUnitCost;
import com.dortanex.transit._2008a.payment.VariableCost;
import com.dortanex.transit._2008a.vehicle.VehicleMileageTravelledCondition;

/**
 * Renders cost components as short text for people to read, such as "ZAR 150.00",
 * "ZAR 2.50 per km from 200 to 500 km" or "Mileage: ZAR 3.10 per km above 500 km".
 */
public final class CostComponentRenderingUtility {

	private CostComponentRenderingUtility() {
	}

	/**
	 * The component's description, followed after ": " by its cost where it has one. Parts that
	 * are missing are left out; a null component gives "".
	 */
	public static String renderCostComponent(CostComponent costComponent) {
		if (costComponent == null) {
			return "";
		}
		// "unit" is the default until a mileage condition supplies its own, so a per-unit cost of
		// ZAR 2.5 with no condition gives "ZAR 2.50 per unit".
		String cost = renderCost(costComponent, "unit");
		String description = costComponent.getDescription() != null ? costComponent.getDescription().trim() : "";
		// Plain concatenation when either side is empty avoids a dangling ": ", as in "ZAR 150.00"
		// or "Mileage".
		if (description.isEmpty() || cost.isEmpty()) {
			return description + cost;
		}
		return description + ": " + cost;
	}

	private static String renderCost(CostComponent costComponent, String unit) {
		if (costComponent instanceof FixedCost) {
			return renderCost(((FixedCost) costComponent).getCost());
		}
		if (costComponent instanceof PerUnitCost) {
			String cost = renderCost(((PerUnitCost) costComponent).getCost());
			return cost.isEmpty() ? cost : cost + " per " + unit;
		}
		if (costComponent instanceof ConditionalCost) {
			ConditionalCost conditionalCost = (ConditionalCost) costComponent;
			String conditions = "";
			for (CostCondition condition : conditionalCost.getCondition()) {
				if (condition instanceof VehicleMileageTravelledCondition) {
					VehicleMileageTravelledCondition mileage = (VehicleMileageTravelledCondition) condition;
					if (mileage.getUnit() != null) {
						// Only the local copy changes, so the wrapped cost reads "per km". When
						// several conditions carry a unit, the last one wins.
						unit = mileage.getUnit();
					}
					conditions += renderDistanceBand(mileage);
				}
			}
			// Trimming drops the leading space of the band when the wrapped cost renders empty, so
			// " above 500 km" becomes "above 500 km".
			return (renderCost(conditionalCost.getCostComponent(), unit) + conditions).trim();
		}
		if (costComponent instanceof VariableCost) {
			String variants = "";
			for (ConditionalCost variant : ((VariableCost) costComponent).getVariant()) {
				String rendered = renderCost(variant, unit);
				if (!rendered.isEmpty()) {
					variants += (variants.isEmpty() ? "" : ", ") + rendered;
				}
			}
			return variants;
		}
		return "";
	}

	private static String renderCost(Cost cost) {
		if (cost == null || cost.getAmount() == null) {
			return "";
		}
		// The scale never drops, so no digits are rounded away: 2.5 becomes 2.50 and 3.125 stays
		// 3.125.
		String amount = cost.getAmount().setScale(Math.max(2, cost.getAmount().scale()), RoundingMode.HALF_UP).toPlainString();
		return cost.getCurrency() != null ? cost.getCurrency() + " " + amount : amount;
	}

	private static String renderDistanceBand(VehicleMileageTravelledCondition condition) {
		String unit = condition.getUnit() != null ? " " + condition.getUnit() : "";
		// A minimum of zero or less counts as no lower bound, so a band from 0 to 200 reads "up to
		// 200".
		boolean hasMin = condition.getMinDistance() != null && !condition.getMinDistance().isInfinite() && condition.getMinDistance() > 0;
		boolean hasMax = condition.getMaxDistance() != null && !condition.getMaxDistance().isInfinite();
		if (hasMin && hasMax) {
			return " from " + distance(condition.getMinDistance()) + " to " + distance(condition.getMaxDistance()) + unit;
		}
		if (hasMax) {
			return " up to " + distance(condition.getMaxDistance()) + unit;
		}
		if (hasMin) {
			return " above " + distance(condition.getMinDistance()) + unit;
		}
		return "";
	}

	private static String distance(Double distance) {
		// Whole distances lose their ".0": 200.0 gives "200", while 2.5 stays "2.5".
		return distance == Math.rint(distance) ? String.valueOf(distance.longValue()) : String.valueOf(distance);
	}
}
