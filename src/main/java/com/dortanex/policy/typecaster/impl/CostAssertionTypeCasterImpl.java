/*
 * Copies a cost assertion between its persistent entity and its transit form, in either direction.
 * Each public method reuses the destination it is given or creates one when that argument is null.
 * It then casts the source and replaces the destination's cost with a freshly built copy. The two
 * private helpers rebuild a Cost tree field by field and recurse into its component costs, so no
 * Cost object is shared between the two forms.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class CostAssertionTypeCasterImpl implements TypeCastable {

	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)	throws UnsupportedAssertionType {
		CostAssertion transit = null;
		if(transitObjectDest==null) {
			transit = new CostAssertion();
		}
		else{
			transit = (CostAssertion)transitObjectDest;
		}
		
		com.dortanex.policy.entity.payment.CostAssertion persistent 
			= (com.dortanex.policy.entity.payment.CostAssertion)persistentObjectSrc;
		transit.setCost(toTransit(persistent.getCost()));
		return transit;
	}

	
	/**
	 * Builds a new transit Cost from a persistent one and recurses into each component. For
	 * example, a cost with two components that each have one sub-component yields a tree of five
	 * new objects (1 + 2 + 2).
	 */
	private Cost toTransit(com.dortanex.policy.entity.payment.Cost persistent) {
		Cost cost = new Cost();
		cost.setAmount(persistent.getAmount());
		cost.setCostComponentType(persistent.getCostComponentType());
		cost.setCurrency(persistent.getCurrency());
		for(com.dortanex.policy.entity.payment.Cost c : persistent.getComponent()){
			cost.getComponent().add(toTransit(c));
		}
		return cost;
	}
	
	private com.dortanex.policy.entity.payment.Cost toPersistence(Cost transit) {
		com.dortanex.policy.entity.payment.Cost cost 
			= new com.dortanex.policy.entity.payment.Cost();
		cost.setAmount(transit.getAmount());
		cost.setCostComponentType(transit.getCostComponentType());
		cost.setCurrency(transit.getCurrency());
		for(Cost c : transit.getComponent()){
			cost.getComponent().add(toPersistence(c));
		}
		return cost;
	}
	
	
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) 
		throws UnsupportedAssertionType {
		
		com.dortanex.policy.entity.payment.CostAssertion persistent = null;
		if(persistentObjectDest==null) {
			persistent = new com.dortanex.policy.entity.payment.CostAssertion();
		}
		else{
			persistent = (com.dortanex.policy.entity.payment.CostAssertion)persistentObjectDest;
		}
		
		CostAssertion transit = (CostAssertion)transitObjectSrc;
		persistent.setCost(toPersistence(transit.getCost()));
		return persistent;
	}

}
