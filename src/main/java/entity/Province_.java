/*
 * Static JPA metamodel for Province, exposing province_id, name and description for type-checked
 * Criteria queries.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Province.class)
public abstract class Province_ {
	public static volatile SingularAttribute<Province, Integer> province_id;
	public static volatile SingularAttribute<Province, String> description;
	public static volatile SingularAttribute<Province, String> name;
}
