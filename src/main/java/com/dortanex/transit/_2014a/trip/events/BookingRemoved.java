/*
 * A JAXB bean that can be marshalled as the root element bookingRemoved and is the message body of
 * TripObserver.handleBookingRemoved. It has four single-valued properties, each with a plain
 * get/set pair and no checks. Unlike the event for a confirmed booking, it has no timestamp, order
 * or receipt.
 */
package com.dortanex.transit._2014a.trip.events;

import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2015a.object.identification.RealmObjectIdentifier;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2014A schema type BookingRemoved.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingRemoved", propOrder = {"id", "internalBookingId", "bookingConfirmation", "internalTripId"})
@XmlRootElement(name = "bookingRemoved")
public class BookingRemoved {

    protected String id;
    // Second in propOrder, ahead of the confirmation, which differs from the confirmed-booking
    // event; element order on the wire follows propOrder.
    protected RealmObjectIdentifier internalBookingId;
    protected BookingConfirmation bookingConfirmation;
    protected RealmObjectIdentifier internalTripId;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public RealmObjectIdentifier getInternalBookingId() {
        return internalBookingId;
    }

    public void setInternalBookingId(RealmObjectIdentifier value) {
        this.internalBookingId = value;
    }

    public BookingConfirmation getBookingConfirmation() {
        return bookingConfirmation;
    }

    public void setBookingConfirmation(BookingConfirmation value) {
        this.bookingConfirmation = value;
    }

    public RealmObjectIdentifier getInternalTripId() {
        return internalTripId;
    }

    public void setInternalTripId(RealmObjectIdentifier value) {
        this.internalTripId = value;
    }
}
