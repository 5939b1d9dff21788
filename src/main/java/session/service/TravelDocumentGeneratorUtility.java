/*
 * Decides which voucher type a supplier id calls for by probing the hotel table and then the car
 * supplier table.
 */
package session.service;

import entity.accommodation.Hotel;
import entity.carRental.Carsupplier;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Stateless
@Local(TravelDocumentGeneratorUtilityLocal.class)
public class TravelDocumentGeneratorUtility implements
        TravelDocumentGeneratorUtilityLocal {

    Logger logger = Logger.getLogger(TravelDocumentGeneratorUtility.class);

    @PersistenceContext
    EntityManager entityManager;

    /**
     * @param supplierId, the supplier id
     * @return String, "Hotel" or "Car" depending on the supplier type, or null if neither
     */
    @Override
    public String determineVoucherToGenerate(Long supplierId) {
        try {
            Hotel pHotel = entityManager.find(Hotel.class, supplierId);

            if(pHotel!=null)
            {
                return "Hotel";
            }

            // The id is matched against merchantid rather than the car supplier's own key, and
            // several matches still give "Car".
            List<Carsupplier> carSuppliers = entityManager
                    .createQuery("SELECT c FROM Carsupplier c where c.merchantid = :supplierId")
                    .setParameter("supplierId", supplierId).getResultList();

            if (carSuppliers.isEmpty())
            {
                return null;
            }
            return "Car";
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
