/*
 * Maps a hotel name as written in a card provider's CSV, together with the issuer, to hotel names
 * stored in the database. Both methods run the named query HotelCardMerchant.findByCSVName with
 * the same two parameters; one expects a single merchant row and returns a name or blank, the
 * other returns a name per matched row.
 */
package session.statement.service;

import com.dortanex.reconcilliation.Issuer;

import entity.accommodation.Hotel;
import entity.statement.HotelCardMerchant;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * The Hotelcards Merchant Service bean.
 */
@Stateless
@Local(HotelCardMerchantServiceLocal.class)
public class HotelCardMerchantServiceBean implements HotelCardMerchantServiceLocal {

    @PersistenceContext
    EntityManager em;

    @Override
    public String getDortanexHotelName(Issuer issuer, String csvHotelName) {
        // Stays empty unless exactly one merchant row matches and it has a hotel; no match or
        // several matches return the empty string.
        String tlHotelName = "";
        Query findHotelQry = em.createNamedQuery("HotelCardMerchant.findByCSVName");
        findHotelQry.setParameter("hotelName", csvHotelName);
        findHotelQry.setParameter("issuer", issuer);
        try {
            HotelCardMerchant hcm = (HotelCardMerchant) findHotelQry.getSingleResult();
            if (hcm != null && hcm.getHotel() != null) {
                // The hotel is loaded again through em.find by its id instead of being read from
                // the merchant's reference.
                Hotel hotel = em.find(Hotel.class, hcm.getHotel().getHotelId());
                tlHotelName = hotel.getHotelName();
            }
        } catch (NonUniqueResultException ex1) {
            //Leave tlHotelName = blank
        } catch (NoResultException ex2) {
            //Leave tlHotelName = blank
        }
        return tlHotelName;
    }

    @Override
    public List<String> getDortanexHotelNamesList(Issuer issuer, String csvHotelName) {
        List<String> tlHotelName = new ArrayList<String>();
        Query findHotelQry = em.createNamedQuery("HotelCardMerchant.findByCSVName");
        findHotelQry.setParameter("hotelName", csvHotelName);
        findHotelQry.setParameter("issuer", issuer);
        try {
            // getResultList returns every matching row, so a CSV name mapped to several hotels
            // yields several names and no match yields an empty list.
            List<HotelCardMerchant> hcm = findHotelQry.getResultList();
            if (hcm != null) {
                for (HotelCardMerchant h : hcm) {
                    Hotel hotel = null;
                    if (h.getHotel() != null) {
                        hotel = h.getHotel();
                    }
                    // A merchant without a hotel adds null, so the list keeps one entry per
                    // matched row.
                    tlHotelName.add(hotel == null ? null : hotel.getHotelName());
                }
            }
        } catch (NonUniqueResultException ex1) {
            //Leave tlHotelName = blank
        } catch (NoResultException ex2) {
            //Leave tlHotelName = blank
        }
        return tlHotelName;
    }
}
