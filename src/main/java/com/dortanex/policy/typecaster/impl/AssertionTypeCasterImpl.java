/*
 * Copies the assertion id between the entity form, where it is parsed as a long, and the transit
 * form, where it is a string. Neither direction creates an object; both cast their arguments, so a
 * null destination fails.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.Assertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class AssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc) throws UnsupportedAssertionType {
		Assertion transitObjectDestAssertion = (Assertion) transitObjectDest;
		com.dortanex.policy.entity.core.Assertion persistentObjectSrcAssertion = (com.dortanex.policy.entity.core.Assertion) persistentObjectSrc;

		transitObjectDestAssertion.setId(String.valueOf(persistentObjectSrcAssertion.getId()));
		return transitObjectDestAssertion;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.core.Assertion persistentObjectDestAssertion = (com.dortanex.policy.entity.core.Assertion) persistentObjectDest;
		Assertion transitObjectSrcAssertion = (Assertion) transitObjectSrc;
		// A null or blank transit id leaves the entity's id as it was. Otherwise "42" becomes 42,
		// and a non-numeric or padded id such as " 42" makes Long.parseLong throw
		// NumberFormatException, because only the blank check trims.
		if(transitObjectSrcAssertion.getId() != null && transitObjectSrcAssertion.getId().trim().length() > 0) {
			persistentObjectDestAssertion.setId(Long.parseLong(transitObjectSrcAssertion.getId()));
		}
		
		return persistentObjectDestAssertion;
	}
	
}
