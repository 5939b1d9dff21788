/*
 * Static JPA metamodel for the company subscription entity, filled by the provider so criteria
 * queries can use typed paths. The company attribute is typed as Merchants, which lets queries
 * navigate into the company.
 */
package com.dortanex.trip.itinerary.sync.entities;

import entity.Merchants;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ItineraryDestinationSubscriptionsEntity.class)
public abstract class ItineraryDestinationSubscriptionsEntity_ {
    public static volatile SingularAttribute<ItineraryDestinationSubscriptionsEntity, Long> id;
    public static volatile SingularAttribute<ItineraryDestinationSubscriptionsEntity, String> itineraryDestination;
    public static volatile SingularAttribute<ItineraryDestinationSubscriptionsEntity, Merchants> company;
}
