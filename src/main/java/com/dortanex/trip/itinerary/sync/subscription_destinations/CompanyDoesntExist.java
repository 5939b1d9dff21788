/*
 * Checked exception that carries only a message. Every operation of
 * ItineraryDestinationSubscriptions declares it.
 */
package com.dortanex.trip.itinerary.sync.subscription_destinations;

public class CompanyDoesntExist extends Exception {
    public CompanyDoesntExist(String s) {
        super(s);
    }
}
