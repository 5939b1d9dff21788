/*
 * Typed metamodel for Lob, set by the JPA provider and used to build criteria queries over its
 * columns and company link.
 */
package entity;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.Lob.class)
@SuppressWarnings("PMD")
public abstract class Lob_ {

	/**
	 * departmentid is typed Long and lobid Integer, matching the entity's getters, so criteria
	 * comparisons must use the same boxed types.
	 */
	public static volatile SingularAttribute<Lob, Long> departmentid;
	public static volatile SingularAttribute<Lob, Integer> lobid;
	public static volatile SingularAttribute<Lob, String> description;
	public static volatile SingularAttribute<Lob, Merchants> company;
	public static volatile SingularAttribute<Lob, String> name;
	public static volatile SingularAttribute<Lob, Date> lastUpdated;
	public static volatile SingularAttribute<Lob, Boolean> disabled;

}
