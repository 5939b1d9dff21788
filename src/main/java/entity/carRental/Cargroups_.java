/*
 * Static JPA metamodel for Cargroups. groupId is the primary key attribute, while id is an
 * ordinary String attribute, so Criteria lookups by key must use groupId.
 */
package entity.carRental;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Cargroups.class)
public abstract class Cargroups_ {

	public static volatile SingularAttribute<Cargroups, String> avisregioncode;
	public static volatile SingularAttribute<Cargroups, String> id;
	public static volatile SingularAttribute<Cargroups, Long> groupId;
	public static volatile SingularAttribute<Cargroups, Long> carsupplierid;
	public static volatile SingularAttribute<Cargroups, Integer> status;
	public static volatile SingularAttribute<Cargroups, String> description;
	public static volatile SingularAttribute<Cargroups, Integer> carsuppliertype;
	public static volatile SingularAttribute<Cargroups, Integer> ranking;

}
