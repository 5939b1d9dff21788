/*
 * JPA entity with one row per pair of trip id and itinerary destination, plus creation and
 * last-update timestamps. The mapping annotations sit on the getters, so the provider reads and
 * writes state through the accessors rather than the fields. The lookups used elsewhere are
 * declared here as named queries: findByTripId answers the event filter, and
 * findByTripIdAndDestination drives the admin service's duplicate check and removal.
 */
package com.dortanex.trip.itinerary.event.filter;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Stores a trip and an associated itinerary destination to subscribe to events on for that trip.
 *
 */

@Entity
@Table(name = "TripItineraryDestinationSubscription")
@NamedQueries( {
        // findByTripIdAndDestination compares lower-cased values with LIKE. So "Sync/A" matches a
        // stored "sync/a", and a "%" or "_" in the destination acts as a wildcard.
        @NamedQuery(name = "TripItineraryDestinationSubscription.findById",
                query = "select o FROM TripItineraryDestinationSubscription o WHERE o.id = :id"),
        @NamedQuery(name = "TripItineraryDestinationSubscription.findByTripId",
                query = "select o FROM TripItineraryDestinationSubscription o WHERE o.trip_id = :trip_id"),
        @NamedQuery(name = "TripItineraryDestinationSubscription.findByTripIdAndDestination",
                query = "select o FROM TripItineraryDestinationSubscription o WHERE o.trip_id = :trip_id and lower(o.itineraryDestination) like lower(:destination)"),
        @NamedQuery(name = "TripItineraryDestinationSubscription.findAll",
                query = "select o from TripItineraryDestinationSubscription o"),
} )
public class TripItineraryDestinationSubscription {

    // The database identity column assigns the key on insert. Until then the primitive field keeps
    // its default of 0.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public long getId() {

        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(long trip_id) {
        this.trip_id = trip_id;
    }

    public String getItineraryDestination() {
        return itineraryDestination;
    }

    public void setItineraryDestination(String itineraryDestination) {
        this.itineraryDestination = itineraryDestination;
    }

    // TIMESTAMP keeps the time of day as well as the date, for both this column and lastUpdated.
    @Temporal(TemporalType.TIMESTAMP)
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    // These fields back the accessors above. Their names set the property names used in JPQL, such
    // as o.trip_id.
    private long id;
    private long trip_id;
    private String itineraryDestination;
    private Date created;
    private Date lastUpdated;
}
