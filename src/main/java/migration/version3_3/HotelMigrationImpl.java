/*
 * Gives every Hotel without an AccommodationProvider a new provider linked to it, with a URI from
 * the injected generator. If generating a URI fails, the loop stops with a RuntimeException.
 */
package migration.version3_3;

import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;

import java.util.List;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.jws.WebService;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

import utility.InvalidHotelDetails;
import utility.ServiceProviderUriGenerator;

@WebService(endpointInterface = "migration.version3_3.HotelMigration")
@Stateless
public class HotelMigrationImpl implements HotelMigration {

    @PersistenceContext
    EntityManager entityManager;

    Logger logger = Logger.getLogger(HotelMigrationImpl.class);

    @Inject
    ServiceProviderUriGenerator serviceProviderUriGenerator;

    public void migrateHotelsToNewStructure() {
        // The subquery lists hotel ids that already have a provider, so a repeated run only picks
        // up hotels still lacking one.
        List<Hotel> hotelsWithoutServiceProvder = entityManager.createQuery("select h from Hotel h where h.hotelId not in " +
                "(select a.hotel.hotelId from AccommodationProvider a)").getResultList();

        for (Hotel hotel : hotelsWithoutServiceProvder) {
            AccommodationProvider provider = new AccommodationProvider();
            provider.setHotel(hotel);
            try {
                provider.setUri(serviceProviderUriGenerator.generateUniqueUri(hotel));
            } catch (InvalidHotelDetails e) {
                // The unchecked exception ends the loop and, under a container-managed
                // transaction, rolls back providers merged so far.
                throw new RuntimeException(e.getMessage(), e);
            } catch (NamingException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
            entityManager.merge(provider);
        }
    }
}
