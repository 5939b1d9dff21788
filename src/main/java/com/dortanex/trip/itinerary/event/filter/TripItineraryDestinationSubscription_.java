/*
 * Static JPA metamodel for the subscription entity. The persistence provider fills these
 * attributes when it starts, so criteria queries can name the entity's properties with checked
 * types. Each attribute's name must match an entity property for this to work.
 */
package com.dortanex.trip.itinerary.event.filter;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Platform metadata for the TripItineraryDestinationSubscription entity.
 *
 */
@StaticMetamodel(TripItineraryDestinationSubscription.class)
public abstract class TripItineraryDestinationSubscription_{
    /**
     * Long is the boxed form of the entity's primitive long property, as metamodel attributes
     * need.
     */
    public static volatile SingularAttribute<TripItineraryDestinationSubscription, Long> trip_id;
    public static volatile SingularAttribute<TripItineraryDestinationSubscription, Long> id;
    public static volatile SingularAttribute<TripItineraryDestinationSubscription, Date> created;
    public static volatile SingularAttribute<TripItineraryDestinationSubscription, String>itineraryDestination;
    public static volatile SingularAttribute<TripItineraryDestinationSubscription, Date> lastUpdated;
}
