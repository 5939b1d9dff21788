/*
 * Converts a role-player predicate/value assertion between its metadata entity and its transit
 * form. The regex flag, predicate and value are copied unchanged, and the role is translated. The
 * persistent side holds the role as a PredicateValueAssertionRole object, the transit side as a
 * URI string. Each method reuses the supplied destination or creates one when it is null. All four
 * fields are set unconditionally, so none of them keeps the value a reused destination held
 * before.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.entity.metadata.PredicateValueAssertionRole;
import com.dortanex.policy.entity.metadata.RolePlayerPredicateValueAssertion;
import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class RolePlayerPredicateValueAssertionTypeCasterImpl implements TypeCastable {

	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {

		RolePlayerPredicateValueAssertion persistentObjectSrcRolePlayerPredicateValueAssertion = 
				(RolePlayerPredicateValueAssertion)persistentObjectSrc;
		com.dortanex.transit._2012a.metadata.RolePlayerPredicateValueAssertion
			transitObjectDestRolePlayerPredicateValueAssertion =(
			transitObjectDest==null?new com.dortanex.transit._2012a.metadata.RolePlayerPredicateValueAssertion():
				(com.dortanex.transit._2012a.metadata.RolePlayerPredicateValueAssertion)transitObjectDest);
		transitObjectDestRolePlayerPredicateValueAssertion.setValueIsRegex(persistentObjectSrcRolePlayerPredicateValueAssertion.isValueIsRegex());
		transitObjectDestRolePlayerPredicateValueAssertion.setPredicate(persistentObjectSrcRolePlayerPredicateValueAssertion.getPredicate());
		transitObjectDestRolePlayerPredicateValueAssertion.setValue(persistentObjectSrcRolePlayerPredicateValueAssertion.getValue());
		// A null role is written as a null URI. Otherwise only the role's URI is carried, so any
		// other state on the role object does not reach the transit form.
		transitObjectDestRolePlayerPredicateValueAssertion.setRole( 
				persistentObjectSrcRolePlayerPredicateValueAssertion.getRole()==null?
						null:
						persistentObjectSrcRolePlayerPredicateValueAssertion.getRole().getUri()
		);
		return transitObjectDestRolePlayerPredicateValueAssertion;
	}

	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.transit._2012a.metadata.RolePlayerPredicateValueAssertion transitObjectSrcRolePlayerPredicateValueAssertion = 
				(com.dortanex.transit._2012a.metadata.RolePlayerPredicateValueAssertion)transitObjectSrc;
		RolePlayerPredicateValueAssertion persistentObjectDestRolePlayerPredicateValueAssertion =
			(persistentObjectDest==null? 
				new RolePlayerPredicateValueAssertion():
				(RolePlayerPredicateValueAssertion)persistentObjectDest);
		persistentObjectDestRolePlayerPredicateValueAssertion.setValueIsRegex(transitObjectSrcRolePlayerPredicateValueAssertion.isValueIsRegex());
		persistentObjectDestRolePlayerPredicateValueAssertion.setPredicate(transitObjectSrcRolePlayerPredicateValueAssertion.getPredicate());
		persistentObjectDestRolePlayerPredicateValueAssertion.setValue(transitObjectSrcRolePlayerPredicateValueAssertion.getValue());
		// The URI is resolved back to a role through forUri with no null check here. What a null
		// or unknown URI produces is therefore decided by forUri.
		persistentObjectDestRolePlayerPredicateValueAssertion.setRole(
				PredicateValueAssertionRole.forUri(transitObjectSrcRolePlayerPredicateValueAssertion.getRole())
		);
		return persistentObjectDestRolePlayerPredicateValueAssertion;
	}

}
