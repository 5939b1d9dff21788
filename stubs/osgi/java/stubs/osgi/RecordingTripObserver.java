/*
 * Stand-in for the itinerary push broker that was installed into the OSGi framework beside this
 * program as a TripObserver. The real one pushed trip and booking events on to itinerary services;
 * this one records each event it is handed, in order, and logs it.
 * EmbeddedOSGiFramework registers it under TripObserver.
 */
package stubs.osgi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import com.dortanex.transit._2014a.trip.events.BookingConfirmedWithSupplier;
import com.dortanex.transit._2014a.trip.events.BookingRemoved;
import com.dortanex.transit._2014a.trip.events.BookingUpdated;
import com.dortanex.transit._2014a.trip.events.TripCreated;
import com.dortanex.transit._2014a.trip.events.TripFinalised;
import com.dortanex.transit._2014a.trip.events.TripRemoved;
import com.dortanex.transit._2014a.trip.events.service.soap.TripObserver;

public class RecordingTripObserver implements TripObserver {

    private static final Logger logger = Logger.getLogger(RecordingTripObserver.class.getName());

    private final List<Object> events = new CopyOnWriteArrayList<Object>();

    /** The events handed to this observer so far, oldest first. */
    public List<Object> getEvents() {
        return events;
    }

    private void record(Object event) {
        events.add(event);
        logger.info("Itinerary event " + event.getClass().getSimpleName() + " received");
    }

    @Override
    public void handleTripCreated(TripCreated tripCreated) {
        record(tripCreated);
    }

    @Override
    public void handleTripFinalised(TripFinalised tripFinalised) {
        record(tripFinalised);
    }

    @Override
    public void handleTripRemoved(TripRemoved tripRemoved) {
        record(tripRemoved);
    }

    @Override
    public void handleBookingConfirmedWithSupplier(BookingConfirmedWithSupplier bookingConfirmedWithSupplier) {
        record(bookingConfirmedWithSupplier);
    }

    @Override
    public void handleBookingUpdated(BookingUpdated bookingUpdated) {
        record(bookingUpdated);
    }

    @Override
    public void handleBookingRemoved(BookingRemoved bookingRemoved) {
        record(bookingRemoved);
    }
}
