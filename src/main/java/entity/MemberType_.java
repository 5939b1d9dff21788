/*
 * Static metamodel for MemberType. The provider sets both fields at startup so Criteria queries
 * can use them, for example to filter by description.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MemberType.class)
public abstract class MemberType_ {

	public static volatile SingularAttribute<MemberType, Integer> memberTypeId;
	public static volatile SingularAttribute<MemberType, String> description;

}
