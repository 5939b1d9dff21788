package com.dortanex.transIT.tools.comparators;

import java.util.Comparator;

import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.TransitService;
import com.dortanex.transit._2008a.flight.Airport;

/**
 * Orders transit services by their route: the place they leave from, then the place they go to.
 * Two services on the same route compare as equal. A place is known by its IATA code, else by
 * its first industry identifier, else by its URI, else by its name; unknown places come last.
 */
public class TransITServiceRouteComparator implements Comparator<TransitService> {

	@Override
	public int compare(TransitService first, TransitService second) {
		int byOrigin = compareKeys(locationKey(first.getFrom()), locationKey(second.getFrom()));
		return byOrigin != 0 ? byOrigin : compareKeys(locationKey(first.getTo()), locationKey(second.getTo()));
	}

	private static int compareKeys(String first, String second) {
		if (first == null || second == null) {
			return first == second ? 0 : first == null ? 1 : -1;
		}
		return first.compareToIgnoreCase(second);
	}

	private static String locationKey(Location location) {
		if (location == null) {
			return null;
		}
		if (location instanceof Airport && ((Airport) location).getIataCode() != null) {
			return "http://en.wikipedia.org/wiki/IATA_code#" + ((Airport) location).getIataCode().trim();
		}
		for (IndustryIdentifier identifier : location.getIndustryIdentifier()) {
			if (identifier.getIdentifier() != null) {
				return identifier.getIdentificationScheme() + "#" + identifier.getIdentifier().trim();
			}
		}
		return location.getUri() != null ? location.getUri() : location.getName();
	}
}
