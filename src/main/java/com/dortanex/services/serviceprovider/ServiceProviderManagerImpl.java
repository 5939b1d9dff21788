/*
 * Looks up a single service provider by URI through a named JPA query and turns a missing or
 * ambiguous match into the checked UnknownServiceProvider.
 */
package com.dortanex.services.serviceprovider;

import entity.ServiceProvider;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;

/**
 * 
 * EJB that manages service providers.
 *
 * 
 */
@Stateless
public class ServiceProviderManagerImpl implements ServiceProviderManager {

	/**
	 * Injected entity manager
	 */
	@PersistenceContext
	EntityManager entityManager;

	@Override
	public ServiceProvider getServiceProviderByUri(String uri) throws UnknownServiceProvider {
		try {
			return entityManager.createNamedQuery("ServiceProvider.findByUri", ServiceProvider.class)
					.setParameter("uri" , uri)
					.getSingleResult();
		} catch(NoResultException|NonUniqueResultException e) {
			// Zero and several matches raise the same exception with the same message, so callers
			// cannot tell them apart.
			throw new UnknownServiceProvider("The service provider with uri " + uri +  " is not known or duplicated");
		}

	}

}
