/*
 * Converts the children of a composite assertion by handing each one to PolicyTypeCaster with a
 * null destination and appending what it returns. The destination composite must already exist,
 * because it is cast and never created here. Children are appended, not replaced, so a destination
 * that already holds children keeps them, and converting twice into the same object duplicates
 * them.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.policy.util.PolicyTypeCaster;
import com.dortanex.transit._2008a.CompositeAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class CompositeAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc) throws UnsupportedAssertionType {
		CompositeAssertion transitObjectDestCompositeAssertion = (CompositeAssertion) transitObjectDest;
		com.dortanex.policy.entity.core.CompositeAssertion persistentObjectSrcCompositeAssertion = (com.dortanex.policy.entity.core.CompositeAssertion) persistentObjectSrc;
		
		for(com.dortanex.policy.entity.core.Assertion assertion : persistentObjectSrcCompositeAssertion.getAssertions()) {
			// Passing null means no existing child object is reused; the child order of the source
			// is kept in the destination list.
			transitObjectDestCompositeAssertion.getAssertion().add((com.dortanex.transit._2008a.Assertion)PolicyTypeCaster.toTransit(null, assertion));
		}
		return transitObjectDestCompositeAssertion;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.core.CompositeAssertion persistentObjectDestCompositeAssertion = (com.dortanex.policy.entity.core.CompositeAssertion) persistentObjectDest;
		CompositeAssertion transitObjectSrcCompositeAssertion = (CompositeAssertion) transitObjectSrc;
		for(com.dortanex.transit._2008a.Assertion assertion : transitObjectSrcCompositeAssertion.getAssertion()) {
			// The result of PolicyTypeCaster is cast to an entity assertion, so a child that
			// converts to another type fails with ClassCastException.
			persistentObjectDestCompositeAssertion.getAssertions().add((com.dortanex.policy.entity.core.Assertion)PolicyTypeCaster.toPersistence(null, assertion));
		}
		
		return persistentObjectDestCompositeAssertion;
	}
	
}
