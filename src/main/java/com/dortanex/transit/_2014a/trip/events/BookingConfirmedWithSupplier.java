/*
 * A JAXB bean that can be marshalled as the root element bookingConfirmedWithSupplier and is the
 * message body of TripObserver.handleBookingConfirmedWithSupplier. Its seven properties are
 * written in the propOrder sequence. Each is single-valued, with a plain get/set pair and no
 * checks, so any of them may be left null.
 */
package com.dortanex.transit._2014a.trip.events;

import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.settlement.Receipt;
import com.dortanex.transit._2015a.object.identification.RealmObjectIdentifier;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * TransIT 2014A schema type BookingConfirmedWithSupplier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingConfirmedWithSupplier", propOrder = {"id", "occurredAt", "bookingConfirmation", "order", "internalBookingId", "internalTripId", "paymentReceipt"})
@XmlRootElement(name = "bookingConfirmedWithSupplier")
public class BookingConfirmedWithSupplier {

    protected String id;
    // An XML date-time value; the setter keeps the caller's calendar object itself, so later
    // changes to that object show up here.
    protected XMLGregorianCalendar occurredAt;
    protected BookingConfirmation bookingConfirmation;
    protected Order order;
    // The booking and trip identifiers are both RealmObjectIdentifier values, the id/type/realm
    // triple, so either one can be put straight into a GetLinkedIdsRequest.
    protected RealmObjectIdentifier internalBookingId;
    protected RealmObjectIdentifier internalTripId;
    // Stored as given like the other properties; nothing ties the receipt to the order or the
    // confirmation.
    protected Receipt paymentReceipt;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public XMLGregorianCalendar getOccurredAt() {
        return occurredAt;
    }

    public void setOccurredAt(XMLGregorianCalendar value) {
        this.occurredAt = value;
    }

    public BookingConfirmation getBookingConfirmation() {
        return bookingConfirmation;
    }

    public void setBookingConfirmation(BookingConfirmation value) {
        this.bookingConfirmation = value;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order value) {
        this.order = value;
    }

    public RealmObjectIdentifier getInternalBookingId() {
        return internalBookingId;
    }

    public void setInternalBookingId(RealmObjectIdentifier value) {
        this.internalBookingId = value;
    }

    public RealmObjectIdentifier getInternalTripId() {
        return internalTripId;
    }

    public void setInternalTripId(RealmObjectIdentifier value) {
        this.internalTripId = value;
    }

    public Receipt getPaymentReceipt() {
        return paymentReceipt;
    }

    public void setPaymentReceipt(Receipt value) {
        this.paymentReceipt = value;
    }
}
