/*
 * Local EJB view for creating an accommodation provider that links a hotel to a location.
 */
package com.dortanex.transit.location.service;

import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.location.Location;

import javax.ejb.Local;

@Local
public interface AccommodationProviderServiceLocal {

	AccommodationProvider createAccommodationProvider(Hotel hotel, Location location);

}
