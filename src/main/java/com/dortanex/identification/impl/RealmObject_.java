/*
 * A JPA static metamodel for RealmObject, listing its generated id and the realm, type and roidId
 * strings that make up an identifier.
 */
package com.dortanex.identification.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RealmObject.class)
public abstract class RealmObject_ {

	public static volatile SingularAttribute<RealmObject, Long> id;
	public static volatile SingularAttribute<RealmObject, String> realm;
	public static volatile SingularAttribute<RealmObject, String> type;
	public static volatile SingularAttribute<RealmObject, String> roidId;

}
