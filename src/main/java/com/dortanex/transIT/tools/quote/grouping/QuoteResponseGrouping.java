package com.dortanex.transIT.tools.quote.grouping;

import java.util.Collection;
import java.util.Comparator;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;

/**
 * Combines quote responses.
 */
public final class QuoteResponseGrouping {

	private QuoteResponseGrouping() {
	}

	/**
	 * Merges the quote responses into one. Groups whose requested services the comparator finds
	 * equal become one group, holding the available services of all of them; the first such
	 * group is kept. The quotes and the cheapest and benchmark quotes of all responses are
	 * joined in order. The merged response takes the URI of the first response. Null responses
	 * are passed over.
	 */
	public static QuoteResponse mergeByRequestedService(Collection<QuoteResponse> quoteResponses, Comparator<? super Service> requestedServiceComparator) {
		QuoteResponse merged = new QuoteResponse();
		for (QuoteResponse quoteResponse : quoteResponses) {
			if (quoteResponse == null) {
				continue;
			}
			if (merged.getUri() == null) {
				merged.setUri(quoteResponse.getUri());
			}
			for (ServiceAvailabilityGroup group : quoteResponse.getAvailability()) {
				ServiceAvailabilityGroup match = null;
				for (ServiceAvailabilityGroup mergedGroup : merged.getAvailability()) {
					if (requestedServiceComparator.compare(mergedGroup.getRequested(), group.getRequested()) == 0) {
						match = mergedGroup;
						break;
					}
				}
				if (match == null) {
					merged.getAvailability().add(group);
				} else {
					match.getAvailable().addAll(group.getAvailable());
				}
			}
			merged.getQuote().addAll(quoteResponse.getQuote());
			merged.getCheapest().addAll(quoteResponse.getCheapest());
			merged.getBenchmark().addAll(quoteResponse.getBenchmark());
		}
		return merged;
	}
}
