/*
 * Confirms a booking on top of the BookingResult content: who arranged it, the invoice, the
 * services booked, the special instructions passed to the supplier and metadata statements. The
 * three list fields are created on demand by their getters and filled through them.
 */
package com.dortanex.transit._2008a.booking;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A supplier's confirmation of booked services, with the invoice that settles them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BookingConfirmation", propOrder = {"travelArranger", "invoice", "service", "conveyedSpecialInstruction", "meta"})
public class BookingConfirmation extends BookingResult {

    // These single elements are null until set and then omitted. JAXB writes them after any
    // inherited elements, in propOrder.
    protected Entity travelArranger;
    protected Invoice invoice;
    protected List<Service> service;
    protected List<SpecialInstruction> conveyedSpecialInstruction;
    // Holds EmbeddedAtomicStatement entries from the metadata package of the _2012a tree, and
    // stays empty unless callers add to the getter's list.
    protected List<EmbeddedAtomicStatement> meta;

    public Entity getTravelArranger() {
        return travelArranger;
    }

    public void setTravelArranger(Entity value) {
        this.travelArranger = value;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice value) {
        this.invoice = value;
    }

    public List<Service> getService() {
        if (service == null) {
            service = new ArrayList<Service>();
        }
        return this.service;
    }

    public List<SpecialInstruction> getConveyedSpecialInstruction() {
        if (conveyedSpecialInstruction == null) {
            conveyedSpecialInstruction = new ArrayList<SpecialInstruction>();
        }
        return this.conveyedSpecialInstruction;
    }

    public List<EmbeddedAtomicStatement> getMeta() {
        if (meta == null) {
            meta = new ArrayList<EmbeddedAtomicStatement>();
        }
        return this.meta;
    }
}
