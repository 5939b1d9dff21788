/*
 * Carries everything a booking call needs: the client order and cost allocation to invoice, the
 * arranger, the participants and one instruction per quote to book. The single fields use setters,
 * while both lists are created lazily and filled through their getters.
 */
package com.dortanex.transit._2008a.booking;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.payment.CostAllocation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks for the services of one or more quotes to be booked for the participants, against the client order and cost allocation that the supplier is to invoice.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingRequest", propOrder = {"order", "costAllocation", "travelArranger", "participant", "bookingInstruction"})
public class BookingRequest {

    protected Order order;
    protected CostAllocation costAllocation;
    protected Entity travelArranger;
    // Participants are full Entity beans rather than XmlIDREF references, so each is marshalled
    // inline every time it appears.
    protected List<Entity> participant;
    // Each instruction names one quote by URI, and an empty list marshals as a request with no
    // bookingInstruction elements.
    protected List<BookingInstruction> bookingInstruction;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order value) {
        this.order = value;
    }

    public CostAllocation getCostAllocation() {
        return costAllocation;
    }

    public void setCostAllocation(CostAllocation value) {
        this.costAllocation = value;
    }

    public Entity getTravelArranger() {
        return travelArranger;
    }

    public void setTravelArranger(Entity value) {
        this.travelArranger = value;
    }

    public List<Entity> getParticipant() {
        if (participant == null) {
            participant = new ArrayList<Entity>();
        }
        return this.participant;
    }

    public List<BookingInstruction> getBookingInstruction() {
        if (bookingInstruction == null) {
            bookingInstruction = new ArrayList<BookingInstruction>();
        }
        return this.bookingInstruction;
    }
}
