/*
 * Stateless bean that reads and stores amenity entities through a container-injected
 * EntityManager. Lookups run the named query Amenity.findByUri and turn an empty result into
 * NoSuchAmenityException. Creation builds a new entity, stamps it with the current time and
 * persists it.
 */
package com.dortanex.services.amenity;

import java.util.Calendar;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

/**
 * Serves requests for amenities.
 * 
 *
 */
@Stateless
public class AmenityServiceImpl implements AmenityService
{
	@PersistenceContext
	EntityManager entityManager;
	
	@Override
	public Amenity findAmenityByUri (String uri) throws NoSuchAmenityException
	{
		try
		{
		return (Amenity)this.entityManager.createNamedQuery("Amenity.findByUri").setParameter("uri", uri)
				.getSingleResult();
		}
		catch (NoResultException e)
		{
			// Only the empty result is translated here; other query failures, such as several
			// amenities sharing the URI, propagate unchanged.
			throw new NoSuchAmenityException("The amenity with uri "+uri+" does not exist");
		}
	}
	
	@Override
	public Amenity createAmenity (String uri, String description) throws AmenityExistsException
	{
		Amenity amenity = new Amenity();
		amenity.setUri(uri);
		amenity.setDescription(description);
		Calendar now = Calendar.getInstance();
		amenity.setCreated(now);
		this.entityManager.persist(amenity);
		return amenity;
	}
	
}
