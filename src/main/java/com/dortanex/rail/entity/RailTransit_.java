/*
 * Static JPA metamodel for the rail transit entity, whose static fields the persistence provider
 * fills so criteria queries can name attributes with type checking instead of strings. Each field
 * matches one entity property by name and type.
 */
package com.dortanex.rail.entity;

import entity.ResStatusTable;
import entity.Reservation;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RailTransit.class)
public abstract class RailTransit_ {
	/**
	 * These fields stay null until the persistence unit has been initialised.
	 */
	public static volatile SingularAttribute<RailTransit, Long> id;
	public static volatile SingularAttribute<RailTransit, Timestamp> created;
	public static volatile SingularAttribute<RailTransit, ResStatusTable> status;
	public static volatile SingularAttribute<RailTransit, Reservation> reservation;
	
	public static volatile SingularAttribute<RailTransit, Timestamp> departureDateTime;
	public static volatile SingularAttribute<RailTransit, String> ticketNumber;
	public static volatile SingularAttribute<RailTransit, String> leavingFrom;
	public static volatile SingularAttribute<RailTransit, String> goingTo;
	public static volatile SingularAttribute<RailTransit, BigDecimal> cost;
	public static volatile SingularAttribute<RailTransit, String> serviceProvider;
	public static volatile SingularAttribute<RailTransit, String> railClass;
}
