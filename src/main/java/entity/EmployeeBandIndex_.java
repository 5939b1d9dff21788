/*
 * Static JPA metamodel for EmployeeBandIndex: the persistence provider fills these attributes at
 * startup so criteria queries can name bandid, employeeBand and employee_id with checked types.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.EmployeeBandIndex.class)
@SuppressWarnings("PMD")
public abstract class EmployeeBandIndex_ {

	public static volatile SingularAttribute<entity.EmployeeBandIndex, Long> bandid;
	public static volatile SingularAttribute<entity.EmployeeBandIndex, EmployeeBand> employeeBand;
	public static volatile SingularAttribute<entity.EmployeeBandIndex, Long> employee_id;

}
