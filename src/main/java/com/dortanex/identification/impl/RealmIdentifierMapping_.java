/*
 * A JPA static metamodel for RealmIdentifierMapping, whose attributes the provider fills in for
 * typed Criteria queries; each name must match an entity property.
 */
package com.dortanex.identification.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RealmIdentifierMapping.class)
public abstract class RealmIdentifierMapping_ {

	public static volatile SingularAttribute<RealmIdentifierMapping, Long> id;
	public static volatile SingularAttribute<RealmIdentifierMapping, RealmObject> roid;
	public static volatile SingularAttribute<RealmIdentifierMapping, String> linkingGUID;

}
