/*
 * Local EJB contract for building trip and booking events and firing them toward the itinerary.
 * Trip methods take a numeric trip id; booking methods take a booking-confirmation URI and report
 * unknown ones through UnknownBookingException.
 */
package com.dortanex.trip.itinerary.event;

import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.payment.PaymentMechanism;

import javax.ejb.Local;

/**
 * Helper to facilitate events to be sent to itinerary via push broker
 *
 */
@Local
public interface TripItineraryEventHelper {

	void raiseTripCreatedEvent(Long tripId) throws UnknownTripException;

	void raiseBookingConfirmedEvent(String bookingConfirmationUri, PaymentMechanism paymentMechanism, Order order) throws UnknownBookingException;

	void raiseTripFinalisedEvent(Long tripId) throws UnknownTripException;

	void raiseBookingCancelledEvent(String bookingConfirmationUri) throws UnknownBookingException;

}
