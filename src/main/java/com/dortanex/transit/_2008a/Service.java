/*
 * Abstract JAXB base for every kind of service: transit, accommodation, served meals and currency
 * provisioning extend it through XmlSeeAlso. It carries an id and URI, an optional time frame, the
 * provider with its own confirmation number, the participants, per-participant confirmations and
 * notes. Scalar fields are plain properties; the three list fields are created on first access and
 * have no setters. The propOrder fixes the XML element order, with subclass elements following
 * these.
 */
package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.dining.ServedMeal;
import com.dortanex.transit._2008a.payment.CurrencyProvisioning;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A travel service that a request asks for, a quote offers or a booking confirms.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Service", propOrder = {"id", "uri", "timeFrame", "serviceProvider", "serviceProviderConfirmationNumber", "participant", "participantConfirmation", "note"})
@XmlSeeAlso({TransitService.class, Accomodation.class, ServedMeal.class, CurrencyProvisioning.class})
public abstract class Service {

    // Kept apart from uri; the id is a plain string here, with no uniqueness check.
    protected String id;
    protected String uri;
    protected TimeFrame timeFrame;
    protected ServiceProvider serviceProvider;
    protected String serviceProviderConfirmationNumber;
    // Participants and their confirmations are separate lists, with no check that each participant
    // has a confirmation or that the two lists match in length or order.
    protected List<Entity> participant;
    protected List<ParticipantConfirmation> participantConfirmation;
    protected List<String> note;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public TimeFrame getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(TimeFrame value) {
        this.timeFrame = value;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProvider value) {
        this.serviceProvider = value;
    }

    public String getServiceProviderConfirmationNumber() {
        return serviceProviderConfirmationNumber;
    }

    public void setServiceProviderConfirmationNumber(String value) {
        this.serviceProviderConfirmationNumber = value;
    }

    public List<Entity> getParticipant() {
        if (participant == null) {
            participant = new ArrayList<Entity>();
        }
        return this.participant;
    }

    public List<ParticipantConfirmation> getParticipantConfirmation() {
        if (participantConfirmation == null) {
            participantConfirmation = new ArrayList<ParticipantConfirmation>();
        }
        return this.participantConfirmation;
    }

    public List<String> getNote() {
        if (note == null) {
            note = new ArrayList<String>();
        }
        return this.note;
    }

}
