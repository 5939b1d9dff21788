/*
 * Typed metamodel handles for EmployeeBandLookup's id, company_id, value and type, set by the JPA
 * provider when the persistence unit starts and used to build criteria queries without string
 * attribute names.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.EmployeeBandLookup.class)
@SuppressWarnings("PMD")
public abstract class EmployeeBandLookup_ {

	public static volatile SingularAttribute<EmployeeBandLookup, Long> id;
	public static volatile SingularAttribute<EmployeeBandLookup, Long> company_id;
	public static volatile SingularAttribute<EmployeeBandLookup, String> value;
	public static volatile SingularAttribute<EmployeeBandLookup, Integer> type;

}
