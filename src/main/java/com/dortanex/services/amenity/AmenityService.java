/*
 * Local EJB contract for finding amenities by URI and creating new ones.
 */
package com.dortanex.services.amenity;

import javax.ejb.Local;

@Local
public interface AmenityService 
{
	Amenity findAmenityByUri (String uri) throws NoSuchAmenityException;
	Amenity createAmenity(String uri, String description) throws AmenityExistsException;
}
