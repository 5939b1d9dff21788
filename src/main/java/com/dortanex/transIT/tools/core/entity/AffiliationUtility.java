package com.dortanex.transIT.tools.core.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.dortanex.transit._2008a.entities.Affiliation;
import com.dortanex.transit._2008a.entities.LoyaltyProgram;
import com.dortanex.util.collections.Collections;

/**
 * Finds affiliations, such as employments and loyalty programme memberships, among those of an
 * entity.
 */
public final class AffiliationUtility {

	private AffiliationUtility() {
	}

	/**
	 * The affiliations of the type, in their order. A null collection gives an empty list.
	 */
	public static <T extends Affiliation> List<T> filterByType(Collection<? extends Affiliation> affiliations, Class<T> type) {
		return Collections.filterByType(affiliations, type);
	}

	/**
	 * The loyalty programmes, in their order, whose provider is the one given.
	 *
	 * @throws ProviderNotSpecified when a programme among them names no provider
	 */
	public static List<LoyaltyProgram> findLoyaltyProgramByProvider(String provider, Collection<? extends LoyaltyProgram> loyaltyPrograms) throws ProviderNotSpecified {
		List<LoyaltyProgram> found = new ArrayList<LoyaltyProgram>();
		if (loyaltyPrograms != null) {
			for (LoyaltyProgram loyaltyProgram : loyaltyPrograms) {
				if (loyaltyProgram.getProvider() == null) {
					throw new ProviderNotSpecified("The loyalty programme " + loyaltyProgram.getName() + " (" + loyaltyProgram.getLoyaltyNumber() + ") names no provider");
				}
				if (loyaltyProgram.getProvider().equals(provider)) {
					found.add(loyaltyProgram);
				}
			}
		}
		return found;
	}
}
