/*
 * Moves a service provider's industry identifier between a core persistent entity and its transit
 * assertion. The identifier is held as two fields, an industry code and a schema value, and each
 * direction copies both together. Each method reuses a non-null destination, otherwise creates
 * one, and returns it.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class ServiceProviderIndustryIdentifierAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.transit._2008a.ServiceProviderIndustryIdentifierAssertion  transit = null;
		if(transitObjectDest == null){
			transit = new com.dortanex.transit._2008a.ServiceProviderIndustryIdentifierAssertion();
		}else{
			transit = (com.dortanex.transit._2008a.ServiceProviderIndustryIdentifierAssertion ) transitObjectDest;
		}
		// The entity class here comes from the core entity package, and the destination cast in
		// toPersistence names that same class.
		com.dortanex.policy.entity.core.ServiceProviderIndustryIdentifierAssertion persistent = (com.dortanex.policy.entity.core.ServiceProviderIndustryIdentifierAssertion )persistentObjectSrc;
		transit.setServiceProviderIndustryCode(persistent.getServiceProviderIndustryCode());
		transit.setServiceProviderSchema(persistent.getServiceProviderSchema());
		return transit;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest,
			Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.core.ServiceProviderIndustryIdentifierAssertion persistent = null;
		if(persistentObjectDest == null){
			persistent = new com.dortanex.policy.entity.core.ServiceProviderIndustryIdentifierAssertion();
		}else{
			persistent = (com.dortanex.policy.entity.core.ServiceProviderIndustryIdentifierAssertion) persistentObjectDest;
		}
		com.dortanex.transit._2008a.ServiceProviderIndustryIdentifierAssertion transit = (com.dortanex.transit._2008a.ServiceProviderIndustryIdentifierAssertion)transitObjectSrc;
		persistent.setServiceProviderIndustryCode(transit.getServiceProviderIndustryCode());
		// Only these two fields are written, so any other state already on a reused destination
		// entity is left as it was.
		persistent.setServiceProviderSchema(transit.getServiceProviderSchema());
		return persistent;
	}

}
