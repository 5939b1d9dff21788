package com.dortanex.integration.itinerary.filter;

import javax.jws.WebService;

/**
 * Tells the itinerary push broker which destinations an itinerary event is relevant to.
 */
@WebService(targetNamespace = "http://dortanex.com/integration/itinerary/filter")
public interface ItineraryEventFilter {

    GetRelevantDestinationsResponse getRelevantDestinations(GetRelevantDestinationsRequest request);
}
