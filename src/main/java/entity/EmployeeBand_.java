/*
 * Typed metamodel attributes for EmployeeBand, filled by the JPA provider at startup; criteria
 * queries use them to refer to the band's companyid, bandcode, job position, job function and
 * bandid.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.EmployeeBand.class)
@SuppressWarnings("PMD")
public abstract class EmployeeBand_ {

	public static volatile SingularAttribute<EmployeeBand, Long> companyid;
	public static volatile SingularAttribute<EmployeeBand, String> bandcode;
	public static volatile SingularAttribute<EmployeeBand, String> jobposition;
	public static volatile SingularAttribute<EmployeeBand, String> jobfunction;
	public static volatile SingularAttribute<EmployeeBand, Long> bandid;

}
