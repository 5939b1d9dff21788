/*
 * Maps a cost centre assertion between its persistent entity and its transit form, copying the
 * cost centre, its name and its domain. Both methods create a missing destination or source, so a
 * null source leaves a new or reused destination unchanged. Each field is copied only when the
 * source value is non-null, so otherwise the destination keeps its existing value. The domain is
 * the one converted field: the transit side holds a string made of a fixed corporate namespace
 * prefix plus a role name, while the persistent side holds a CostCentreRole enum constant.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.entity.costcentre.CostCentreAssertion;
import com.dortanex.policy.entity.costcentre.CostCentreRole;
import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class CostCentreAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc) throws UnsupportedAssertionType {
		CostCentreAssertion persistentObjectDestCostCentreAssertion = persistentObjectDest!=null?
				(CostCentreAssertion)persistentObjectDest:new CostCentreAssertion();
		com.dortanex.transit._2008a.corporate.CostCentreAssertion transitObjectSrcCostCentreAssertion = transitObjectSrc!=null?
				(com.dortanex.transit._2008a.corporate.CostCentreAssertion)transitObjectSrc:new com.dortanex.transit._2008a.corporate.CostCentreAssertion();
		if(transitObjectSrcCostCentreAssertion.getCostCentre()!=null)	{
			persistentObjectDestCostCentreAssertion.setCostCentre(transitObjectSrcCostCentreAssertion.getCostCentre());
		}
		// Strips the namespace prefix and looks up what remains as a CostCentreRole constant name.
		// If the remainder is not exactly a constant name, valueOf throws
		// IllegalArgumentException.
		if(transitObjectSrcCostCentreAssertion.getDomain()!=null){
			persistentObjectDestCostCentreAssertion.setDomain(CostCentreRole.valueOf(
					transitObjectSrcCostCentreAssertion.getDomain().replace(
						"http://www.travel-policy.example/corporate/", "")));
		}
		if(transitObjectSrcCostCentreAssertion.getCostCentreName()!=null){
			persistentObjectDestCostCentreAssertion.setCostCentreName(transitObjectSrcCostCentreAssertion.getCostCentreName());
		}
		return persistentObjectDestCostCentreAssertion;
	}

	@Override
	public Object toTransit(Object transitObject, Object persistentObject) throws UnsupportedAssertionType {
		CostCentreAssertion persistentObjectSrcCostCentreAssertion = persistentObject!=null?
				(CostCentreAssertion)persistentObject:new CostCentreAssertion();
		com.dortanex.transit._2008a.corporate.CostCentreAssertion transitObjectDestCostCentreAssertion = transitObject!=null?
				(com.dortanex.transit._2008a.corporate.CostCentreAssertion)transitObject:new com.dortanex.transit._2008a.corporate.CostCentreAssertion();
				if(persistentObjectSrcCostCentreAssertion.getCostCentre()!=null){
					transitObjectDestCostCentreAssertion.setCostCentre(persistentObjectSrcCostCentreAssertion.getCostCentre());
				}
				if(persistentObjectSrcCostCentreAssertion.getDomain()!=null){
					// Rebuilds the string that toPersistence strips, so a role survives a round
					// trip as long as its toString text is its constant name.
					transitObjectDestCostCentreAssertion.setDomain("http://www.travel-policy.example/corporate/"+persistentObjectSrcCostCentreAssertion.getDomain().toString());
				}
				if(persistentObjectSrcCostCentreAssertion.getCostCentreName()!=null){
					transitObjectDestCostCentreAssertion.setCostCentreName(persistentObjectSrcCostCentreAssertion.getCostCentreName());
				}
				
				return transitObjectDestCostCentreAssertion;
	}

}
