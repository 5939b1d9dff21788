/*
 * Static JPA metamodel for SingleSignOnCallback, with one typed attribute per mapped property, so
 * Criteria queries on referrer pattern, id, external system or endpoint URL are checked at compile
 * time.
 */
package com.dortanex.externalSystem.member.authentication;

import com.dortanex.externalSystem.entity.ExternalSystem;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SingleSignOnCallback.class)
public abstract class SingleSignOnCallback_ {

	public static volatile SingularAttribute<SingleSignOnCallback, String> incomingReferrerPattern;
	public static volatile SingularAttribute<SingleSignOnCallback, Long> id;
	public static volatile SingularAttribute<SingleSignOnCallback, ExternalSystem> externalSystem;
	public static volatile SingularAttribute<SingleSignOnCallback, String> callbackEndpointUrl;

}
