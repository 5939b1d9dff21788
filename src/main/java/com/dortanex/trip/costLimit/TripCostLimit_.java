/*
 * JPA static metamodel for TripCostLimit: the persistence provider fills these static attributes
 * at deployment, so Criteria queries can name the amount, id, timestamps and trip with
 * compile-time types.
 */
package com.dortanex.trip.costLimit;

import entity.Trip;

import java.math.BigDecimal;
import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TripCostLimit.class)
public abstract class TripCostLimit_ {

	public static volatile SingularAttribute<TripCostLimit, BigDecimal> amount;
	public static volatile SingularAttribute<TripCostLimit, Long> id;
	public static volatile SingularAttribute<TripCostLimit, Calendar> lastUpdatedAt;
	public static volatile SingularAttribute<TripCostLimit, Calendar> created;
	public static volatile SingularAttribute<TripCostLimit, Trip> trip;
	
}
