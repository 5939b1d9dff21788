/*
 * JPA static metamodel for Role; assignableRoles is a SetAttribute because the property is a Set
 * of roles.
 */
package entity;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Role.class)
public abstract class Role_ {

	public static volatile SingularAttribute<Role, Integer> id;
	public static volatile SetAttribute<Role, Role> assignableRoles;
	public static volatile SingularAttribute<Role, String> description;
	public static volatile SingularAttribute<Role, String> name;

}
