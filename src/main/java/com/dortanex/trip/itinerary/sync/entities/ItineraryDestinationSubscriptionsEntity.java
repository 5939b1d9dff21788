/*
 * JPA entity linking a company, held as a Merchants entity, to one destination URI in table
 * companyitinsync_autosubscription. Its entity name is "ItineraryDestinationSubscriptions", so
 * JPQL must use that name and not the class name. The named query selects a company's rows by the
 * company's merchant_id, passed as positional parameter 1.
 */
package com.dortanex.trip.itinerary.sync.entities;

import entity.Merchants;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Table(name = "companyitinsync_autosubscription")
@Entity(name = "ItineraryDestinationSubscriptions")
@NamedQueries({
        @NamedQuery(name= "ItineraryDestinationSubscriptions.findSubscriptionsByCompany",
                query="select o from ItineraryDestinationSubscriptions o where o.company.merchant_id = ?1")
})
public class ItineraryDestinationSubscriptionsEntity implements Serializable {
    // Keys come from the database sequence itinerary_destination_ids. With allocationSize 1, each
    // insert takes exactly one sequence value and reserves no block in advance.
    @Id
    @SequenceGenerator(allocationSize = 1, name = "itinerary_destination_sequence", sequenceName = "itinerary_destination_ids")
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="itinerary_destination_sequence")
    private long id;

    // Only refresh cascades to the company. Persisting or removing a subscription never persists
    // or removes the Merchants row it points to.
    @OneToOne(cascade = {CascadeType.REFRESH}, targetEntity = Merchants.class)
    private Merchants company;

    // The Java property itineraryDestination is stored in column destination_uri.
    @Column(name = "destination_uri")
    private String itineraryDestination;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public Merchants getCompany() {
        return company;
    }

    public void setCompany(Merchants company) {
        this.company = company;
    }

    public String getItineraryDestination() {
        return itineraryDestination;
    }

    public void setItineraryDestination(String itineraryDestination) {
        this.itineraryDestination = itineraryDestination;
    }
}
