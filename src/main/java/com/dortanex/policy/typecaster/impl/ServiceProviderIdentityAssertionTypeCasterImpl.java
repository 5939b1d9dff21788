/*
 * Maps the service-provider identity assertion between its persistent entity and its transit form
 * by copying the provider URI across. Each direction fills the given destination, or a newly built
 * one when that is null, and returns it. A caller can pass an existing object to have just this
 * field overwritten.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

public class ServiceProviderIdentityAssertionTypeCasterImpl
	implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.transit._2008a.ServiceProviderIdentityAssertion transit = null;
		if(transitObjectDest == null){
			transit = new com.dortanex.transit._2008a.ServiceProviderIdentityAssertion();
		}else{
			transit = (com.dortanex.transit._2008a.ServiceProviderIdentityAssertion) transitObjectDest;
		}
		com.dortanex.policy.entity.ServiceProviderIdentityAssertion persistent = (com.dortanex.policy.entity.ServiceProviderIdentityAssertion)persistentObjectSrc;
		// The entity names the accessor getServiceProviderURI while the transit type uses
		// getServiceProviderUri. The value itself is copied unchanged.
		transit.setServiceProviderUri(persistent.getServiceProviderURI());
		return transit;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest,
			Object transitObjectSrc) throws UnsupportedAssertionType {
		com.dortanex.policy.entity.ServiceProviderIdentityAssertion persistent = null;
		if(persistentObjectDest == null){
			persistent = new com.dortanex.policy.entity.ServiceProviderIdentityAssertion();
		}else{
			persistent = (com.dortanex.policy.entity.ServiceProviderIdentityAssertion) persistentObjectDest;
		}
		com.dortanex.transit._2008a.ServiceProviderIdentityAssertion transit = (com.dortanex.transit._2008a.ServiceProviderIdentityAssertion)transitObjectSrc;
		persistent.setServiceProviderURI(transit.getServiceProviderUri());
		return persistent;
	}
}
