/*
 * Looks up accommodation providers by hotel name with the AccommodationProvider.findByHotelNameAll
 * named query. It keeps only those linked to a hotel that has a name.
 */
package com.dortanex.hotel;

import entity.accommodation.AccommodationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class HotelAdminBean implements HotelAdmin {

    @PersistenceContext
    EntityManager entityManager;

    Logger logger = Logger.getLogger(HotelAdminBean.class.getName());
    
    @Override
    public List<AccommodationProvider> retrieveAdministrableHotelByName(String hotelName) {
        List<AccommodationProvider> response = new ArrayList<>();
        
        // Null, empty or one-character names return an empty list without a query. Length is
        // checked before trimming, so "  a" passes and is searched as "a".
        if(hotelName == null || hotelName.isEmpty() || hotelName.length() < 2) {
            return response;
        }
        
        Query queryAccommProv = this.entityManager.createNamedQuery("AccommodationProvider.findByHotelNameAll");
        // The named query uses positional parameter 1, which receives the trimmed name.
        queryAccommProv.setParameter(1, hotelName.trim());
        List<AccommodationProvider> accomProv = queryAccommProv.getResultList();
        
        // Providers with no hotel, or whose hotel name is null, are left out of the result.
        for(AccommodationProvider a : accomProv) {
            if((a.getHotel() != null) && (a.getHotel().getHotelName() != null)) {
                response.add(a);
            }
        }
        return response;
    }

}
