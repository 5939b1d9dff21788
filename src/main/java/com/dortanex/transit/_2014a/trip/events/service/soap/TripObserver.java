/*
 * Declares the SOAP contract through which trip and booking events are delivered, with one
 * operation per event class. In the bare parameter style, each operation's single parameter is the
 * whole message body. So the part's element name and namespace must match the root element and the
 * schema namespace that the event class declares. Nothing is returned, so the response to a
 * successful call carries no body.
 */
package com.dortanex.transit._2014a.trip.events.service.soap;

import com.dortanex.transit._2014a.trip.events.BookingConfirmedWithSupplier;
import com.dortanex.transit._2014a.trip.events.BookingRemoved;
import com.dortanex.transit._2014a.trip.events.BookingUpdated;
import com.dortanex.transit._2014a.trip.events.TripCreated;
import com.dortanex.transit._2014a.trip.events.TripFinalised;
import com.dortanex.transit._2014a.trip.events.TripRemoved;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Receives the events in the life of a trip and its bookings. Each handler returns nothing, so a
 * handler that does not throw has taken the event.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2014A/trip/events/service", name = "TripObserver")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface TripObserver {

    @WebMethod
    public void handleTripCreated(
        @WebParam(partName = "tripCreated", name = "tripCreated", targetNamespace = "http://dortanex.com/transIT/2014A/trip/events")
        TripCreated tripCreated);

    @WebMethod
    public void handleTripFinalised(
        @WebParam(partName = "tripFinalised", name = "tripFinalised", targetNamespace = "http://dortanex.com/transIT/2014A/trip/events")
        TripFinalised tripFinalised);

    @WebMethod
    public void handleTripRemoved(
        @WebParam(partName = "tripRemoved", name = "tripRemoved", targetNamespace = "http://dortanex.com/transIT/2014A/trip/events")
        TripRemoved tripRemoved);

    /**
     * The element and part names here and in the other handlers follow the lower-camel-case root
     * element names of the event classes. A new event type needs both a matching root element and
     * a handler.
     */
    @WebMethod
    public void handleBookingConfirmedWithSupplier(
        @WebParam(partName = "bookingConfirmedWithSupplier", name = "bookingConfirmedWithSupplier", targetNamespace = "http://dortanex.com/transIT/2014A/trip/events")
        BookingConfirmedWithSupplier bookingConfirmedWithSupplier);

    @WebMethod
    public void handleBookingUpdated(
        @WebParam(partName = "bookingUpdated", name = "bookingUpdated", targetNamespace = "http://dortanex.com/transIT/2014A/trip/events")
        BookingUpdated bookingUpdated);

    @WebMethod
    public void handleBookingRemoved(
        @WebParam(partName = "bookingRemoved", name = "bookingRemoved", targetNamespace = "http://dortanex.com/transIT/2014A/trip/events")
        BookingRemoved bookingRemoved);
}
