/*
 * Static metamodel for Cities that lets criteria queries refer to its attributes in a type-checked
 * way, such as Cities_.population in an order-by.
 */
package com.dortanex.cities;

import entity.Country;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Domain Metadata Class for Cities (for criteria queries)
 * 
 */
@StaticMetamodel(Cities.class)
public abstract class Cities_ {

	/**
	 * The persistence provider fills these static fields at startup, and they stay null until
	 * then. Each name must match a Cities property for the field to be set.
	 */
	public static volatile SingularAttribute<Cities, Integer> region;
	public static volatile SingularAttribute<Cities, String> adm1;
	public static volatile SingularAttribute<Cities, Integer> timeZone;
	public static volatile SingularAttribute<Cities, String> uni;
	public static volatile SingularAttribute<Cities, String> sortName;
	public static volatile SingularAttribute<Cities, String> adm1FullName;
	public static volatile SingularAttribute<Cities, Integer> adm2Population;
	public static volatile SingularAttribute<Cities, String> adm2;
	/**
	 * country is typed as a single Country value, matching the one-to-one relation on the entity.
	 */
	public static volatile SingularAttribute<Cities, Country> country;
	public static volatile SingularAttribute<Cities, String> dsg;
	public static volatile SingularAttribute<Cities, String> subRegion;
	public static volatile SingularAttribute<Cities, String> ccFpis;
	public static volatile SingularAttribute<Cities, String> longitude;
	public static volatile SingularAttribute<Cities, String> latitude;
	public static volatile SingularAttribute<Cities, String> adm2FullName;
	public static volatile SingularAttribute<Cities, String> fullName;
	public static volatile SingularAttribute<Cities, String> ufi;
	public static volatile SingularAttribute<Cities, Integer> population;
	public static volatile SingularAttribute<Cities, String> fullNameNd;
}
