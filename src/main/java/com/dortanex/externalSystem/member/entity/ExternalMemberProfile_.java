/*
 * Static JPA metamodel for ExternalMemberProfile, exposing member, id, userId and externalSystem
 * as typed attributes so Criteria queries over profiles are checked at compile time.
 */
package com.dortanex.externalSystem.member.entity;

import com.dortanex.externalSystem.entity.ExternalSystem;
import com.dortanex.member.Member;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExternalMemberProfile.class)
public abstract class ExternalMemberProfile_ {

	public static volatile SingularAttribute<ExternalMemberProfile, Member> member;
	public static volatile SingularAttribute<ExternalMemberProfile, Long> id;
	public static volatile SingularAttribute<ExternalMemberProfile, String> userId;
	public static volatile SingularAttribute<ExternalMemberProfile, ExternalSystem> externalSystem;

}
