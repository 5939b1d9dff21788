/*
 * JPA static metamodel for ClientServiceProviderPreference, with one SingularAttribute per
 * persistent field for type-checked Criteria API paths. The persistence provider assigns these
 * static fields at startup, and volatile makes those assignments visible to other threads.
 */
package com.dortanex.companyServiceProviderPrefs;

import com.dortanex.transit._2008a.companyserviceproviderprefs.InclusionType;

import entity.BookingEngine;
import entity.Merchants;

import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ClientServiceProviderPreference.class)
public abstract class ClientServiceProviderPreference_ {

	public static volatile SingularAttribute<ClientServiceProviderPreference, Long> id;
	public static volatile SingularAttribute<ClientServiceProviderPreference, String> serviceProviderUri;
	/**
	 * Typed by the related entity, so a Criteria path can continue from here into Merchants or
	 * BookingEngine attributes.
	 */
	public static volatile SingularAttribute<ClientServiceProviderPreference, Merchants> client;
	public static volatile SingularAttribute<ClientServiceProviderPreference, Calendar> created;
	public static volatile SingularAttribute<ClientServiceProviderPreference, Calendar> lastUpdated;
	public static volatile SingularAttribute<ClientServiceProviderPreference, InclusionType> type;
	public static volatile SingularAttribute<ClientServiceProviderPreference, Boolean> disabled;
	public static volatile SingularAttribute<ClientServiceProviderPreference, BookingEngine> supplier;

}
