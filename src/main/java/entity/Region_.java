/*
 * JPA static metamodel for Region, letting Criteria queries refer to parentId, regionName and
 * regionId with checked types.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Region.class)
public abstract class Region_ {

	public static volatile SingularAttribute<Region, Long> parentId;
	public static volatile SingularAttribute<Region, String> regionName;
	public static volatile SingularAttribute<Region, Long> regionId;

}
