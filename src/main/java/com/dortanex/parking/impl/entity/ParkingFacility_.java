/*
 * JPA static metamodel exposing ParkingFacility's name and facilityId as typed attributes for
 * Criteria queries; the persistence provider assigns them.
 */
package com.dortanex.parking.impl.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ParkingFacility.class)
public abstract class ParkingFacility_
{
  public static volatile SingularAttribute<ParkingFacility, String> name;
  public static volatile SingularAttribute<ParkingFacility, Long> facilityId;  
  
}
