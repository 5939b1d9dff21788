package com.dortanex.integration.itinerary.filter;

/**
 * Thrown when a trip is already subscribed to an itinerary destination.
 */
public class DuplicateSubscriptionException extends Exception {

    private static final long serialVersionUID = 1L;

    public DuplicateSubscriptionException(String message) {
        super(message);
    }
}
