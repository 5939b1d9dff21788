/*
 * A JAXB bean that can be marshalled as the root element tripCreated and is the message body of
 * TripObserver.handleTripCreated. Of its nine properties, eight are single-valued with plain
 * get/set pairs and no checks. The travellers repeat and are held in a list that is created lazily
 * and has no setter. Elements are written in the propOrder sequence.
 */
package com.dortanex.transit._2014a.trip.events;

import com.dortanex.transit._2008a.corporate.CompanyComponentInfo;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2015a.object.identification.RealmObjectIdentifier;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * TransIT 2014A schema type TripCreated.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TripCreated", propOrder = {"id", "occurredAt", "intendedStartDate", "intendedEndDate", "order", "costCentre", "traveller", "internalTripId", "performedBy"})
@XmlRootElement(name = "tripCreated")
public class TripCreated {

    protected String id;
    protected XMLGregorianCalendar occurredAt;
    // Both intended dates are XML calendar values stored as given; nothing here checks that the
    // start comes before the end, or that either one is set.
    protected XMLGregorianCalendar intendedStartDate;
    protected XMLGregorianCalendar intendedEndDate;
    protected Order order;
    protected CompanyComponentInfo costCentre;
    // Null until getTraveller is first called or JAXB fills it; a null list and an empty one both
    // marshal to no traveller elements.
    protected List<Person> traveller;
    protected RealmObjectIdentifier internalTripId;
    // A single Person kept apart from the traveller list; nothing compares the two, so the same
    // Person object may appear in both.
    protected Person performedBy;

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

    public XMLGregorianCalendar getIntendedStartDate() {
        return intendedStartDate;
    }

    public void setIntendedStartDate(XMLGregorianCalendar value) {
        this.intendedStartDate = value;
    }

    public XMLGregorianCalendar getIntendedEndDate() {
        return intendedEndDate;
    }

    public void setIntendedEndDate(XMLGregorianCalendar value) {
        this.intendedEndDate = value;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order value) {
        this.order = value;
    }

    public CompanyComponentInfo getCostCentre() {
        return costCentre;
    }

    public void setCostCentre(CompanyComponentInfo value) {
        this.costCentre = value;
    }

    // Returns the live list, creating it empty on the first call. To replace the travellers, clear
    // the list and add to it, since there is no setter.
    public List<Person> getTraveller() {
        if (traveller == null) {
            traveller = new ArrayList<Person>();
        }
        return this.traveller;
    }

    public RealmObjectIdentifier getInternalTripId() {
        return internalTripId;
    }

    public void setInternalTripId(RealmObjectIdentifier value) {
        this.internalTripId = value;
    }

    public Person getPerformedBy() {
        return performedBy;
    }

    public void setPerformedBy(Person value) {
        this.performedBy = value;
    }
}
