/*
 * Copies a daily rate assertion between its persistent entity and its transit form; its only field
 * is the rate, a Cost. Each public method reuses a given destination or creates one when it is
 * null. It then sets the rate to a deep copy built by the private helper of the matching
 * direction. The helpers copy amount, component type and currency and recurse through the
 * component list, so the new tree has the same shape as the source.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.DailyRateAssertion;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class DailyRateAssertionTypeCasterImpl implements TypeCastable {

	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)	throws UnsupportedAssertionType {
		DailyRateAssertion transit = null;
		if(transitObjectDest==null) {
			transit = new DailyRateAssertion();
		}
		else{
			transit = (DailyRateAssertion)transitObjectDest;
		}
		
		com.dortanex.policy.entity.payment.DailyRateAssertion persistent 
			= (com.dortanex.policy.entity.payment.DailyRateAssertion)persistentObjectSrc;
		// The destination's previous rate object is replaced by the new copy, not updated in
		// place.
		transit.setRate(toTransit(persistent.getRate()));
		return transit;
	}

	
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
		// Recursion depth equals how deeply the components nest; a rate with no components returns
		// after copying its three scalar fields.
		for(Cost c : transit.getComponent()){
			cost.getComponent().add(toPersistence(c));
		}
		return cost;
	}
	
	
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) 
		throws UnsupportedAssertionType {
		
		com.dortanex.policy.entity.payment.DailyRateAssertion persistent = null;
		if(persistentObjectDest==null) {
			persistent = new com.dortanex.policy.entity.payment.DailyRateAssertion();
		}
		else{
			persistent = (com.dortanex.policy.entity.payment.DailyRateAssertion)persistentObjectDest;
		}
		
		DailyRateAssertion transit = (DailyRateAssertion)transitObjectSrc;
		persistent.setRate(toPersistence(transit.getRate()));
		return persistent;
	}

}
