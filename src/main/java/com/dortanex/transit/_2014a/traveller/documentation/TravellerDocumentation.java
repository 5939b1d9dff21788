/*
 * A JAXB bean that JAXB fills and reads through its fields directly, writing its four child
 * elements in the propOrder sequence rather than field order. Three single-valued properties have
 * plain get/set pairs with no checks. The support contacts are a repeating element held in a list
 * that is created lazily.
 */
package com.dortanex.transit._2014a.traveller.documentation;

import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.contact.ConditionallyAvailableContacts;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.entities.Person;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2014A schema type TravellerDocumentation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TravellerDocumentation", propOrder = {"tripArrangements", "supportContact", "corporateTravelRequest", "bookedBy"})
public class TravellerDocumentation {

    protected Itinerary tripArrangements;
    // Null until getSupportContact is first called or JAXB fills it; a null list and an empty one
    // both marshal to no support contact elements.
    protected List<ConditionallyAvailableContacts> supportContact;
    protected CorporateTravelRequest corporateTravelRequest;
    protected Person bookedBy;

    public Itinerary getTripArrangements() {
        return tripArrangements;
    }

    public void setTripArrangements(Itinerary value) {
        this.tripArrangements = value;
    }

    // There is no setter: callers add to or clear the returned live list, which is created empty
    // on the first call, so the result is never null.
    public List<ConditionallyAvailableContacts> getSupportContact() {
        if (supportContact == null) {
            supportContact = new ArrayList<ConditionallyAvailableContacts>();
        }
        return this.supportContact;
    }

    public CorporateTravelRequest getCorporateTravelRequest() {
        return corporateTravelRequest;
    }

    public void setCorporateTravelRequest(CorporateTravelRequest value) {
        this.corporateTravelRequest = value;
    }

    public Person getBookedBy() {
        return bookedBy;
    }

    public void setBookedBy(Person value) {
        this.bookedBy = value;
    }
}
