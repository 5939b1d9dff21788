/*
 * Static JPA metamodel for Country. The persistence provider fills it when the persistence unit
 * starts, so Criteria queries can use these five string attributes with type checking.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Country.class)
public abstract class Country_ {

	public static volatile SingularAttribute<Country, String> numcode;
	public static volatile SingularAttribute<Country, String> printable_name;
	public static volatile SingularAttribute<Country, String> name;
	public static volatile SingularAttribute<Country, String> iso3;
	public static volatile SingularAttribute<Country, String> country_code;

}
