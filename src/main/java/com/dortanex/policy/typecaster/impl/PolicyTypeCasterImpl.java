/*
 * Converts a whole policy between its persistent entity and its transit form: the scalar fields,
 * the governed-entity URIs and the list of constraints. Both methods ignore the destination
 * argument and always build a new policy. Constraints are not converted here. Each one is handed
 * in turn to the static PolicyTypeCaster with a null destination, so each converted constraint is
 * a new object, added in source order.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.entity.GovernedEntity;
import com.dortanex.policy.entity.core.Constraint;
import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.policy.util.PolicyTypeCaster;
import com.dortanex.transit._2011a.policy.Policy;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

import java.util.ArrayList;
import java.util.List;

public class PolicyTypeCasterImpl implements TypeCastable {
	
	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		Policy transitObjectDestPolicy = new Policy();
		com.dortanex.policy.entity.Policy persistentObjectSrcPolicy
				= (com.dortanex.policy.entity.Policy) persistentObjectSrc;
		transitObjectDestPolicy.setActive(persistentObjectSrcPolicy.isActive());
		transitObjectDestPolicy.setDescription(persistentObjectSrcPolicy.getDescription());
		transitObjectDestPolicy.setName(persistentObjectSrcPolicy.getName());
		transitObjectDestPolicy.setUri(persistentObjectSrcPolicy.getPolicyURI());
		// Governed entities are reduced to their URIs only; a null governs collection adds nothing
		// to the transit policy.
		if(persistentObjectSrcPolicy.getGoverns()!=null)
		{
			for(GovernedEntity g:persistentObjectSrcPolicy.getGoverns()){
				transitObjectDestPolicy.getGoverns().add(g.getUri());
			}
		}
		for(Constraint constraint:persistentObjectSrcPolicy.getConstraints())
		{
			com.dortanex.transit._2008a.Constraint transitConstraint=(com.dortanex.transit._2008a.Constraint)
			 	PolicyTypeCaster.toTransit(null, constraint);
			transitObjectDestPolicy.getConstraint().add(transitConstraint);
		}
		return transitObjectDestPolicy;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.policy.entity.Policy persistentObjectDestPolicy 
			= new com.dortanex.policy.entity.Policy();
		Policy transitObjectSrcPolicy = (Policy)transitObjectSrc;
		
		persistentObjectDestPolicy.setActive(transitObjectSrcPolicy.isActive());
		persistentObjectDestPolicy.setDescription(transitObjectSrcPolicy.getDescription());
		persistentObjectDestPolicy.setName(transitObjectSrcPolicy.getName());
		persistentObjectDestPolicy.setPolicyURI(transitObjectSrcPolicy.getUri());
		
		// The reverse direction wraps each URI in a new GovernedEntity. These are collected first
		// and then added with one addAll onto the new policy's list, so two equal URIs give two
		// separate entities.
		if(transitObjectSrcPolicy.getGoverns()!=null)
		{
			List<GovernedEntity> governs=new ArrayList<GovernedEntity>();
			for(String uri:transitObjectSrcPolicy.getGoverns()){
				governs.add(
					new GovernedEntity(uri)
				);
			}
			persistentObjectDestPolicy.getGoverns().addAll(governs);
		}
	
		for(com.dortanex.transit._2008a.Constraint constraint:transitObjectSrcPolicy.getConstraint())
		{
			Constraint persistenceConstraint=(Constraint)
				PolicyTypeCaster.toPersistence(null, constraint);
			persistentObjectDestPolicy.getConstraints().add(persistenceConstraint);
		}
		
		return persistentObjectDestPolicy;
		
	}

}
