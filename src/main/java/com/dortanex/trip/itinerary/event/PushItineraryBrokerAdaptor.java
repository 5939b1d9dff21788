/*
 * Forwards six trip and booking event types, delivered to CDI observer methods, to an injected
 * TripObserver by calling its method of the same name with the unchanged event. Every handler goes
 * through getDelegate, which returns the injected observer or, when the field is null, logs a
 * severe message and returns an observer whose methods do nothing, so the event is dropped rather
 * than causing a NullPointerException.
 */
package com.dortanex.trip.itinerary.event;

import com.dortanex.transit._2014a.trip.events.BookingConfirmedWithSupplier;
import com.dortanex.transit._2014a.trip.events.BookingRemoved;
import com.dortanex.transit._2014a.trip.events.BookingUpdated;
import com.dortanex.transit._2014a.trip.events.TripCreated;
import com.dortanex.transit._2014a.trip.events.TripFinalised;
import com.dortanex.transit._2014a.trip.events.TripRemoved;
import com.dortanex.transit._2014a.trip.events.service.soap.TripObserver;

import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

/**
 *  Adaptor between {@link TripObserver} events and the CDI event system.
 *
 */
@ApplicationScoped
public class PushItineraryBrokerAdaptor {

	/**
	 * Checked on every dispatch by getDelegate rather than once, so a null here affects each event
	 * separately.
	 */
	@Inject
	private TripObserver delegate;

	/**
	 * Runs for each TripCreated fired through CDI, including those fired by
	 * TripItineraryEventHelperImpl; the same pattern holds for the five handlers below.
	 */
	public void handleTripCreated(@Observes TripCreated tripCreated) {
		getDelegate().handleTripCreated(tripCreated);
	}

	public void handleTripFinalised(@Observes TripFinalised tripFinalised) {
		getDelegate().handleTripFinalised(tripFinalised);
	}

	public void handleTripRemoved(@Observes TripRemoved tripRemoved) {
		getDelegate().handleTripRemoved(tripRemoved);
	}

	public void handleBookingConfirmedWithSupplier(@Observes BookingConfirmedWithSupplier bookingConfirmedWithSupplier) {
		getDelegate().handleBookingConfirmedWithSupplier(bookingConfirmedWithSupplier);
	}

	public void handleBookingUpdated(@Observes BookingUpdated bookingUpdated) {
		getDelegate().handleBookingUpdated(bookingUpdated);
	}

	public void handleBookingRemoved(@Observes BookingRemoved bookingRemoved) {
		getDelegate().handleBookingRemoved(bookingRemoved);
	}

	/**
	 * While delegate is null, each call logs the severe message again and builds a fresh no-op
	 * observer, so every lost event leaves its own log entry.
	 */
	TripObserver getDelegate() {
		if (delegate != null) {
			return delegate;
		}
		logger.severe("TripObserver (PushItineraryBroker) not available," +
				" and no reliable event handling available - events will be lost");
		// All six overrides have empty bodies, so any event passed to this observer is discarded.
		return new TripObserver() {
			@Override
			public void handleTripCreated(TripCreated tripCreated) {
			}

			@Override
			public void handleTripFinalised(TripFinalised tripFinalised) {
			}

			@Override
			public void handleTripRemoved(TripRemoved tripRemoved) {
			}

			@Override
			public void handleBookingConfirmedWithSupplier(BookingConfirmedWithSupplier bookingConfirmedWithSupplier) {
			}

			@Override
			public void handleBookingUpdated(BookingUpdated bookingUpdated) {
			}

			@Override
			public void handleBookingRemoved(BookingRemoved bookingRemoved) {
			}
		};
	}

	private static final Logger logger = Logger.getLogger(PushItineraryBrokerAdaptor.class.getName());

}
