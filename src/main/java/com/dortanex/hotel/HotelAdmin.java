/*
 * Local EJB contract for looking up accommodation providers by hotel name.
 */
package com.dortanex.hotel;

import entity.accommodation.AccommodationProvider;

import java.util.List;

import javax.ejb.Local;

@Local
public interface HotelAdmin {
    public List <AccommodationProvider> retrieveAdministrableHotelByName(String hotelName);
}
