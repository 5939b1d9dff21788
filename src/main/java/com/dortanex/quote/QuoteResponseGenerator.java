/*
 * Local EJB contract that turns the services booked on a trip into a quote response, and throws
 * UnknownTripException when the trip cannot be found.
 */
package com.dortanex.quote;

import javax.ejb.Local;

@Local
public interface QuoteResponseGenerator {
    GenerateQuoteResponseFromTripResponse generateQuoteResponseFromBookedItemsOnATrip(GenerateQuoteResponseFromTripRequest generateQuoteResponseFromTripRequest) throws UnknownTripException;
}
