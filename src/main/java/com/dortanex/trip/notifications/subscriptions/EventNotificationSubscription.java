/*
 * A JPA entity that records one merchant's subscription to one event type URI, along with a
 * timestamp. Its named queries find subscriptions either by merchant ID alone or by merchant ID
 * plus event URI, and EventSubscriptionServicesImpl runs both. The @Id sits on a getter, so the
 * provider uses property access, and mapping annotations must go on getters, not fields.
 */
package com.dortanex.trip.notifications.subscriptions;

import entity.Merchants;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@NamedQueries( {
        // Parameters are positional: ?1 is the merchant ID, reached through the client
        // association, and ?2 is the event URI, compared by exact equality. A query by that pair
        // expects at most one row.
        @NamedQuery(name = "EventNotificationSubscription.findByMerchantId", query = "select t from EventNotificationSubscription t where t.client.merchant_id=?1")
        ,
        @NamedQuery(name = "EventNotificationSubscription.findByMerchantIdAnEventType", query = "select t from EventNotificationSubscription t where t.client.merchant_id=?1 and t.eventUri=?2")
})
public class EventNotificationSubscription {

    // Null until the provider assigns a key under the AUTO generation strategy.
    private Long id;

    private Merchants client;

    private String eventUri;

    private Date occurredAt;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Cascade is REFRESH only. Persisting, merging or removing a subscription does not carry over
    // to the referenced merchant.
    @ManyToOne(cascade = CascadeType.REFRESH, targetEntity = Merchants.class)
    public Merchants getClient() {
        return client;
    }

    public void setClient(Merchants client) {
        this.client = client;
    }

    public String getEventUri() {
        return eventUri;
    }

    public void setEventUri(String eventUri) {
        this.eventUri = eventUri;
    }

    // TIMESTAMP stores both the date and the time of day.
    @Temporal(value = TemporalType.TIMESTAMP)
    public Date getOccurredAt() {
        return occurredAt;
    }

    public void setOccurredAt(Date occurredAt) {
        this.occurredAt = occurredAt;
    }
}
