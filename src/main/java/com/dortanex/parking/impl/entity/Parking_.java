/*
 * JPA static metamodel for the Parking entity. It gives a typed SingularAttribute for each
 * persistent field so Criteria queries can refer to them without string names. The persistence
 * provider assigns these volatile static fields when the persistence unit starts.
 */
package com.dortanex.parking.impl.entity;

import entity.ResStatusTable;
import entity.Reservation;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Parking.class)
public abstract class Parking_
{
  public static volatile SingularAttribute<Parking, String> licenseRegistration;
  /**
   * status and reservation point at other entities; persistParkingReservation swaps in managed
   * instances for status and for the reservation's booking engine.
   */
  public static volatile SingularAttribute<Parking, ResStatusTable> status;
  public static volatile SingularAttribute<Parking, Timestamp> dropOffDateTime;
  public static volatile SingularAttribute<Parking, String> operator;
  /**
   * parkingCost is a BigDecimal and the three date fields are Timestamps, so Criteria comparisons
   * on them use those types.
   */
  public static volatile SingularAttribute<Parking, BigDecimal> parkingCost;
  public static volatile SingularAttribute<Parking, String> modelName;
  public static volatile SingularAttribute<Parking, String> reservationNumber;
  public static volatile SingularAttribute<Parking, String> facility;
  public static volatile SingularAttribute<Parking, Timestamp> created;
  public static volatile SingularAttribute<Parking, String> manufacturer;
  public static volatile SingularAttribute<Parking, String> description;
  public static volatile SingularAttribute<Parking, Reservation> reservation;
  public static volatile SingularAttribute<Parking, String> name;
  public static volatile SingularAttribute<Parking, Long> parkingId;
  public static volatile SingularAttribute<Parking, Timestamp> collectionDateTime;
  public static volatile SingularAttribute<Parking, String> serviceProvider;

}
