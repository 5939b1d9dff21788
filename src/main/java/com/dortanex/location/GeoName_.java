/*
 * A JPA static metamodel for GeoName, with one typed attribute per persistent property that the
 * provider fills in at startup. Criteria queries use these attributes in place of property-name
 * strings, so a type or name mismatch with the entity shows up at compile time rather than at run
 * time.
 */
package com.dortanex.location;

import entity.Country;

import java.math.BigDecimal;
import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GeoName.class)
public abstract class GeoName_ {

	public static volatile SingularAttribute<GeoName, String> admin4code;
	public static volatile SingularAttribute<GeoName, Calendar> modificationdate;
	public static volatile SingularAttribute<GeoName, String> featureclass;
	public static volatile SingularAttribute<GeoName, String> cc2;
	public static volatile SingularAttribute<GeoName, Integer> elevation;
	/**
	 * Typed as the Country entity from the entity package, so Criteria queries can join or
	 * navigate to the country rather than compare a plain code.
	 */
	public static volatile SingularAttribute<GeoName, Country> country;
	public static volatile SingularAttribute<GeoName, String> admin2code;
	public static volatile SingularAttribute<GeoName, String> timezone;
	public static volatile SingularAttribute<GeoName, String> admin1code;
	public static volatile SingularAttribute<GeoName, String> asciiname;
	public static volatile SingularAttribute<GeoName, String> admin3code;
	public static volatile SingularAttribute<GeoName, String> name;
	public static volatile SingularAttribute<GeoName, Long> geonameid;
	/**
	 * Coordinates here are BigDecimal values, unlike the String coordinates of
	 * GeoPointsOfInterest, so numeric comparisons apply directly.
	 */
	public static volatile SingularAttribute<GeoName, BigDecimal> longitude;
	public static volatile SingularAttribute<GeoName, BigDecimal> latitude;
	public static volatile SingularAttribute<GeoName, Integer> dem;
	public static volatile SingularAttribute<GeoName, String> alternatenames;
	public static volatile SingularAttribute<GeoName, String> featurecode;
	public static volatile SingularAttribute<GeoName, Integer> population;

}
