package com.dortanex.transIT.tools.identifiers.industry;

import java.util.Collection;

import com.dortanex.transit._2008a.IndustryIdentifier;

/**
 * Reads industry identifiers, such as IATA codes, by their identification scheme.
 */
public final class IndustryIdentifierUtility {

	private IndustryIdentifierUtility() {
	}

	/**
	 * The identifier of the first entry in the scheme given, such as
	 * "http://en.wikipedia.org/wiki/IATA_code", or null when no entry is in that scheme.
	 */
	public static String getIndustryIdentifier(String identificationScheme, Collection<? extends IndustryIdentifier> identifiers) {
		if (identifiers != null && identificationScheme != null) {
			for (IndustryIdentifier identifier : identifiers) {
				if (identifier != null && identificationScheme.equals(identifier.getIdentificationScheme())) {
					return identifier.getIdentifier();
				}
			}
		}
		return null;
	}
}
