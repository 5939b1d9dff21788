/*
 * JPA static metamodel for ExternalSystem, giving typed handles for id, description and uri that
 * Criteria queries can use in place of string property names.
 */
package com.dortanex.externalSystem.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExternalSystem.class)
public abstract class ExternalSystem_ {

	public static volatile SingularAttribute<ExternalSystem, Long> id;
	public static volatile SingularAttribute<ExternalSystem, String> description;
	public static volatile SingularAttribute<ExternalSystem, String> uri;

}
