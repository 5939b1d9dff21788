/*
 * Declares the local EJB contract for resolving one service provider entity by its URI, failing
 * with UnknownServiceProvider.
 */
package com.dortanex.services.serviceprovider;

import entity.ServiceProvider;

import javax.ejb.Local;

/**
 * 
 * Manages service providers
 *
 * 
 */
@Local
public interface ServiceProviderManager {
	
	ServiceProvider getServiceProviderByUri(String uri) throws UnknownServiceProvider;

}
