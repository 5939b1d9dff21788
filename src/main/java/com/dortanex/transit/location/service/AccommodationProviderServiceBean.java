/*
 * Stateless EJB that builds an AccommodationProvider from a given Hotel and Location, persists it
 * through the container-managed persistence context, and returns that now-managed entity. Callers
 * reach it through AccommodationProviderServiceLocal.
 */
package com.dortanex.transit.location.service;

import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.location.Location;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class AccommodationProviderServiceBean implements AccommodationProviderServiceLocal{
	
	@PersistenceContext
	EntityManager em;

	@Override
	public AccommodationProvider createAccommodationProvider(Hotel hotel, Location location) {
		AccommodationProvider accommodationProvider = new AccommodationProvider();
		accommodationProvider.setHotel(hotel);
		accommodationProvider.setLocation(location);
		em.persist(accommodationProvider);
		return accommodationProvider;
	}
}
