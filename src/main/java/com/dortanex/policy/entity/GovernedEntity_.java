/*
 * JPA static metamodel exposing GovernedEntity's id and uri; uri is the same path, g.uri, that
 * Policy's named queries filter on.
 */
package com.dortanex.policy.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GovernedEntity.class)
public abstract class GovernedEntity_ {
	public static volatile SingularAttribute<GovernedEntity, Long> id;
	public static volatile SingularAttribute<GovernedEntity, String> uri;
}
