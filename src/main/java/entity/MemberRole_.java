/*
 * Static metamodel for MemberRole, filled by the provider at startup so Criteria queries can join
 * to member and role or filter on admin_id by typed reference.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MemberRole.class)
public abstract class MemberRole_ {

	public static volatile SingularAttribute<MemberRole, Members> member;
	public static volatile SingularAttribute<MemberRole, Role> role;
	public static volatile SingularAttribute<MemberRole, Long> admin_id;
	
}
