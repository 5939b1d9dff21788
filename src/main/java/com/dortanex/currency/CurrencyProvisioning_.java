/*
 * JPA static metamodel for CurrencyProvisioning, giving one typed attribute per persistent
 * property for building type-safe Criteria queries, such as filtering on trip or deliveryDateTime
 * without string names. The JPA provider fills these static fields when the persistence unit
 * starts, so they are null before that. Each name and type must match the entity's getter-based
 * property.
 */
package com.dortanex.currency;

import entity.Trip;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CurrencyProvisioning.class)
public abstract class CurrencyProvisioning_ {
	/**
	 * volatile makes the values the provider assigns at startup visible to every thread that reads
	 * them later.
	 */
	public static volatile SingularAttribute<CurrencyProvisioning, String> streetAddress;
	public static volatile SingularAttribute<CurrencyProvisioning, String> requestedCurrency;
	public static volatile SingularAttribute<CurrencyProvisioning, String> paymentMechanism;
	public static volatile SingularAttribute<CurrencyProvisioning, BigDecimal> requestedAmount;
	public static volatile SingularAttribute<CurrencyProvisioning, Timestamp> deliveryDateTime;
	public static volatile SingularAttribute<CurrencyProvisioning, String> country;
	public static volatile SingularAttribute<CurrencyProvisioning, String> city;
	public static volatile SingularAttribute<CurrencyProvisioning, Long> id;
	public static volatile SingularAttribute<CurrencyProvisioning, String> postalCode;
	public static volatile SingularAttribute<CurrencyProvisioning, String> suburb;
	public static volatile SingularAttribute<CurrencyProvisioning, BigDecimal> boughtWithAmount;
	public static volatile SingularAttribute<CurrencyProvisioning, Timestamp> purchaseDateTime;
	public static volatile SingularAttribute<CurrencyProvisioning, String> province;
	public static volatile SingularAttribute<CurrencyProvisioning, String> boughtWithCurrency;
	public static volatile SingularAttribute<CurrencyProvisioning, Trip> trip;
	public static volatile SingularAttribute<CurrencyProvisioning, String> boughtWithPaymentMechanism;
	public static volatile SingularAttribute<CurrencyProvisioning, String> serviceProvider;
}
