/*
 * Static JPA metamodel for Contact. The persistence provider fills each static attribute when the
 * persistence unit starts, which lets Criteria queries refer to Contact properties with their Java
 * types checked at compile time. Each field name and type must match a Contact property exactly.
 * If a getter in Contact is renamed or retyped without the same change here, the attribute stays
 * null.
 */
package entity;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Contact.class)
public abstract class Contact_ {

	/**
	 * The names keep Contact's own spelling, including underscores and capitals such as
	 * postalPost_code and IDNumber, because the provider matches them to property names.
	 */
	public static volatile SingularAttribute<Contact, String> postalPost_code;
	public static volatile SingularAttribute<Contact, Long> contact_id;
	public static volatile SingularAttribute<Contact, String> displayLastName;
	public static volatile SingularAttribute<Contact, Integer> contactMethodID;
	public static volatile SingularAttribute<Contact, String> address1;
	public static volatile SingularAttribute<Contact, String> address2;
	public static volatile SingularAttribute<Contact, String> sname;
	public static volatile SingularAttribute<Contact, String> city;
	public static volatile SingularAttribute<Contact, Integer> language_id;
	/**
	 * Relation attributes such as title, province, member and the three Country fields are typed
	 * with their target entity, so they can serve as join or path starting points.
	 */
	public static volatile SingularAttribute<Contact, Title> title;
	public static volatile SingularAttribute<Contact, String> displayMiddleName;
	public static volatile SingularAttribute<Contact, String> displayFirstName;
	public static volatile SingularAttribute<Contact, Province> province;
	public static volatile SingularAttribute<Contact, String> postalCity;
	public static volatile SingularAttribute<Contact, Gender> gender;
	/**
	 * birthDate is typed java.util.Date to match the getter's return type, not java.sql.Date.
	 */
	public static volatile SingularAttribute<Contact, Date> birthDate;
	public static volatile SingularAttribute<Contact, Country> driversLicenceCountry;
	public static volatile SingularAttribute<Contact, String> workPhone;
	public static volatile SingularAttribute<Contact, String> fname;
	public static volatile SingularAttribute<Contact, AgeGroup> ageGroup;
	public static volatile SingularAttribute<Contact, Country> idNumberCountry;
	public static volatile SingularAttribute<Contact, String> middleName;
	public static volatile SingularAttribute<Contact, Members> member;
	public static volatile SingularAttribute<Contact, String> postalCountry_code;
	public static volatile SingularAttribute<Contact, String> fax;
	public static volatile SingularAttribute<Contact, String> post_code;
	public static volatile SingularAttribute<Contact, String> cell;
	public static volatile SingularAttribute<Contact, Country> passportCountry;
	public static volatile SingularAttribute<Contact, String> country_code;
	public static volatile SingularAttribute<Contact, String> postalAddress2;
	public static volatile SingularAttribute<Contact, String> postalAddress1;
	public static volatile SingularAttribute<Contact, String> driversLicence;
	public static volatile SingularAttribute<Contact, String> IDNumber;
	public static volatile SingularAttribute<Contact, Integer> con_type_id;
	public static volatile SingularAttribute<Contact, String> email;
	public static volatile SingularAttribute<Contact, Integer> postalProvince_id;
	public static volatile SingularAttribute<Contact, String> passport;
	public static volatile SingularAttribute<Contact, String> lang_code;
	public static volatile SingularAttribute<Contact, String> telephone;

}
