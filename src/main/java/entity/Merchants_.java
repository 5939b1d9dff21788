/*
 * Static metamodel for Merchants, populated by the persistence provider when the persistence unit
 * starts; until then every field is null. affiliations is a SetAttribute because the entity maps a
 * Set collection that Criteria code can join through. Every other property is a SingularAttribute.
 * Each field's name and type must track the matching entity property, or the provider cannot bind
 * it.
 */
package entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Merchants.class)
public abstract class Merchants_ {

	/**
	 * Join through this attribute to filter merchants by their TravellerLoyaltyProgram
	 * affiliations.
	 */
	public static volatile SetAttribute<Merchants, TravellerLoyaltyProgram> affiliations;
	public static volatile SingularAttribute<Merchants, Members> member;
	public static volatile SingularAttribute<Merchants, String> bank_mer_id;
	public static volatile SingularAttribute<Merchants, Boolean> allowTravellerCalendar;
	public static volatile SingularAttribute<Merchants, AutoGenerateOrderNumberScenario> autoGenerateOrderNumberScenario;
	public static volatile SingularAttribute<Merchants, String> url;
	public static volatile SingularAttribute<Merchants, Integer> receive_news;
	public static volatile SingularAttribute<Merchants, Integer> location_id;
	public static volatile SingularAttribute<Merchants, Integer> receive_email;
	public static volatile SingularAttribute<Merchants, String> logoURL;
	public static volatile SingularAttribute<Merchants, String> carWaiverType;
	public static volatile SingularAttribute<Merchants, String> logoURLLarge;
	public static volatile SingularAttribute<Merchants, String> company_name;
	public static volatile SingularAttribute<Merchants, Timestamp> created;
	public static volatile SingularAttribute<Merchants, String> trading_as;
	/**
	 * Typed reference for restricting merchants by MerchantType, the same filter findAllClients
	 * applies in JPQL.
	 */
	public static volatile SingularAttribute<Merchants, MerchantType> merchantType;
	public static volatile SingularAttribute<Merchants, String> logoURLSecondary;
	public static volatile SingularAttribute<Merchants, Integer> autoGenerateOrder;
	public static volatile SingularAttribute<Merchants, String> vatNumber;
	
	/**
	 * The primary key attribute, usable for key lookups or ordering in Criteria queries.
	 */
	public static volatile SingularAttribute<Merchants, Long> merchant_id;
	public static volatile SingularAttribute<Merchants, String> store_name;
	public static volatile SingularAttribute<Merchants, String> registration_number;

}
