/*
 * Converts a policy constraint between the entity and transit forms, always building a new
 * destination and ignoring the one passed in. Scalar fields are copied directly. Enforceability
 * maps to enforce and the constraint URI maps to uri, in either direction. The applicable-when and
 * requirement assertions go through PolicyTypeCaster with a null destination, so their whole
 * assertion trees are converted too.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.policy.util.PolicyTypeCaster;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class ConstraintTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc) throws UnsupportedAssertionType {
		// The destination argument is ignored, so callers must use the returned object rather than
		// expect theirs to be filled.
		Constraint transitObjectDestConstraint = new Constraint();
		com.dortanex.policy.entity.core.Constraint persistentObjectSrcConstraint = (com.dortanex.policy.entity.core.Constraint) persistentObjectSrc;

		transitObjectDestConstraint.setDescription(persistentObjectSrcConstraint.getDescription());
		transitObjectDestConstraint.setEnforce(persistentObjectSrcConstraint.getEnforceability());
		transitObjectDestConstraint.setName(persistentObjectSrcConstraint.getName());
		transitObjectDestConstraint.setUri(persistentObjectSrcConstraint.getConstraintURI());
		// Both assertion slots are converted independently, and the result of each is cast to a
		// transit assertion.
		transitObjectDestConstraint
				.setApplicableWhen((com.dortanex.transit._2008a.Assertion) PolicyTypeCaster.toTransit(null, persistentObjectSrcConstraint.getApplicableWhen()));
		transitObjectDestConstraint.setRequirement((com.dortanex.transit._2008a.Assertion) PolicyTypeCaster.toTransit(null, persistentObjectSrcConstraint.getRequirement()));

		return transitObjectDestConstraint;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) throws UnsupportedAssertionType {
		// The destination argument is ignored here as well; a new entity constraint is always
		// returned, carrying no id from any existing entity.
		com.dortanex.policy.entity.core.Constraint persistentObjectDestConstraint = new com.dortanex.policy.entity.core.Constraint();
		Constraint transitObjectSrcConstraint = (Constraint) transitObjectSrc;

		persistentObjectDestConstraint.setDescription(transitObjectSrcConstraint.getDescription());
		persistentObjectDestConstraint.setEnforceability(transitObjectSrcConstraint.getEnforce());
		persistentObjectDestConstraint.setName(transitObjectSrcConstraint.getName());
		persistentObjectDestConstraint.setConstraintURI(transitObjectSrcConstraint.getUri());
		// The transit assertions are converted back through PolicyTypeCaster, and the result of
		// each is cast to an entity assertion.
		persistentObjectDestConstraint
				.setApplicableWhen((com.dortanex.policy.entity.core.Assertion) PolicyTypeCaster.toPersistence(null, transitObjectSrcConstraint.getApplicableWhen()));
		persistentObjectDestConstraint.setRequirement((com.dortanex.policy.entity.core.Assertion) PolicyTypeCaster.toPersistence(null, transitObjectSrcConstraint.getRequirement()));

		return persistentObjectDestConstraint;
	}

}
