/*
 * A JPA static metamodel for GeoPointsOfInterest, filled in by the provider, for typed Criteria
 * queries on points of interest by name, city, province, country or companyId.
 */
package com.dortanex.location;

import entity.Country;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GeoPointsOfInterest.class)
public abstract class GeoPointsOfInterest_ {

	public static volatile SingularAttribute<GeoPointsOfInterest, Long> id;
	public static volatile SingularAttribute<GeoPointsOfInterest, String> description;
	public static volatile SingularAttribute<GeoPointsOfInterest, String> name;
	public static volatile SingularAttribute<GeoPointsOfInterest, String> province;
	/**
	 * Longitude and latitude are Strings here, so any numeric range test has to convert them
	 * first.
	 */
	public static volatile SingularAttribute<GeoPointsOfInterest, String> longitude;
	public static volatile SingularAttribute<GeoPointsOfInterest, Long> companyId;
	public static volatile SingularAttribute<GeoPointsOfInterest, String> latitude;
	public static volatile SingularAttribute<GeoPointsOfInterest, Country> country;
	public static volatile SingularAttribute<GeoPointsOfInterest, String> city;

}
