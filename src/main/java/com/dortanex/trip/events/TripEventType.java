/*
 * Marks an event class with the URI that identifies its event type.
 */
package com.dortanex.trip.events;

public @interface TripEventType {
	String uri();
}
