/*
 * Persists one request for consultant help on a trip: who asked, the agency and consultant
 * involved, a message in each direction, open and close timestamps, and an OPEN or CLOSED status.
 * The mapping annotations sit on the getters, so JPA uses property access and loads and stores
 * state through these getters and setters rather than through the fields. The named query takes a
 * trip id as its only positional parameter and returns that trip's requests oldest first by
 * requestedAt.
 */
package com.dortanex.requisition.consultantAssistance;

import entity.Person;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.Trip;

import java.util.Calendar;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Consultant assistance request entity.
 */
@Entity
@NamedQueries(value = {
    @NamedQuery(name = "RequestForConsultantAssistance.findByTripId", query = "select t from RequestForConsultantAssistance t where t.trip.trip_id=?1 order by t.requestedAt asc"),
})
public class RequestForConsultantAssistance {

    // Both timestamps are stored as TIMESTAMP columns through the getter annotations, and closedAt
    // stays null until a caller sets it.
    private Calendar requestedAt;
    private Calendar closedAt;

    private Trip trip;

    private String messageToConsultant;
    private String messageToRequester;

    private Person requester;

    private TravelAgency agency;

    private TravelAgent consultant;
    private RequestForConsultantAssistanceStatus status;

    // The cascade is REFRESH only, so persisting or merging this request does not save the trip,
    // which must already be managed or persisted.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = Trip.class)
    public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    // The schema column is sized to 2048 characters, so longer message text does not fit.
    @Column(length = 2048)
    public String getMessageToConsultant() {
        return messageToConsultant;
    }

    public void setMessageToConsultant(String messageToConsultant) {
        this.messageToConsultant = messageToConsultant;
    }

    @Column(length = 2048)
    public String getMessageToRequester() {
        return messageToRequester;
    }

    public void setMessageToRequester(String messageToRequester) {
        this.messageToRequester = messageToRequester;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getRequestedAt() {
        return requestedAt;
    }

    public void setRequestedAt(Calendar requestedAt) {
        this.requestedAt = requestedAt;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getClosedAt() {
        return closedAt;
    }

    public void setClosedAt(Calendar closedAt) {
        this.closedAt = closedAt;
    }

    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = TravelAgency.class)
    public TravelAgency getAgency() {
        return agency;
    }

    public void setAgency(TravelAgency agency) {
        this.agency = agency;
    }

    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = TravelAgent.class)
    public TravelAgent getConsultant() {
        return consultant;
    }

    public void setConsultant(TravelAgent consultant) {
        this.consultant = consultant;
    }

    // The status is stored as the constant's name, so renaming an enum constant breaks existing
    // rows while reordering the constants does not.
    @Enumerated(EnumType.STRING)
    public RequestForConsultantAssistanceStatus getStatus() {
        return status;
    }

    public void setStatus(RequestForConsultantAssistanceStatus status) {
        this.status = status;
    }

    // The requester uses the same REFRESH-only cascade, so an unsaved Person set here is not
    // persisted along with this request.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = Person.class)
    public Person getRequester() {
        return requester;
    }

    public void setRequester(Person requester) {
        this.requester = requester;
    }

    // This field is declared after the others but is mapped the same way, through the annotated
    // getter below.
    private Long id;

    // With IDENTITY the database assigns the key on insert, so getId returns null until that
    // insert has run.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // The text is built from each related entity's own toString, so its length and content depend
    // on those classes.
    @Override
    public String toString() {
        return "RequestForConsultantAssistance{" +
            "requestedAt=" + requestedAt +
            ", closedAt=" + closedAt +
            ", trip=" + trip +
            ", messageToConsultant='" + messageToConsultant + '\'' +
            ", messageToRequester='" + messageToRequester + '\'' +
            ", requester=" + requester +
            ", agency=" + agency +
            ", consultant=" + consultant +
            ", status=" + status +
            ", id=" + id +
            '}';
    }
}
