/*
 * Copies the evaluator of an evaluated-by-specific-person assertion between its approval entity
 * and its transit form. Each method reuses the destination it is given, or creates one when that
 * argument is null. It then casts the source to the opposite form, copies the evaluator and
 * returns the destination.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.corporate.EvaluatedBySpecificPersonAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class EvaluatedBySpecificPersonAssertionTypeCasterImpl implements TypeCastable {

	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		EvaluatedBySpecificPersonAssertion transit = null;
		if(transitObjectDest==null) {
			transit = new EvaluatedBySpecificPersonAssertion();
		}
		else{
			transit = (EvaluatedBySpecificPersonAssertion)transitObjectDest;
		}
		com.dortanex.policy.entity.approval.EvaluatedBySpecificPersonAssertion 
		persistent = (com.dortanex.policy.entity.approval.EvaluatedBySpecificPersonAssertion)persistentObjectSrc;
		// The evaluator is passed through with no null check or conversion, so a null evaluator on
		// the source is handed to the setter as well.
		transit.setEvaluator(persistent.getEvaluator());
		return transit;
	}

	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.policy.entity.approval.EvaluatedBySpecificPersonAssertion persistent = null;
		if(persistentObjectDest==null) {
			persistent = new com.dortanex.policy.entity.approval.EvaluatedBySpecificPersonAssertion();
		}
		else{
			persistent = (com.dortanex.policy.entity.approval.EvaluatedBySpecificPersonAssertion)persistentObjectDest;
		}
		EvaluatedBySpecificPersonAssertion transit = (EvaluatedBySpecificPersonAssertion)transitObjectSrc;
		persistent.setEvaluator(transit.getEvaluator());
		return persistent;
	}

}
