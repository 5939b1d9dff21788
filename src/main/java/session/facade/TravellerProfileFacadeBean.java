/*
 * Local stateless facade whose one operation returns supplier meals straight from the injected
 * traveller profile service.
 */
package session.facade;

import entity.SupplierMeal;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import session.service.travellerProfile.TravellerProfileServiceLocal;

@Stateless
@Local(TravellerProfileFacadeLocal.class)
public class TravellerProfileFacadeBean implements TravellerProfileFacadeLocal {

    @PersistenceContext
    EntityManager em;

    @EJB
    TravellerProfileServiceLocal travellerProfileService;

    /**
     * The no-argument constructor lets the container create the bean, and it does no work.
     */
    public TravellerProfileFacadeBean() throws Exception {
    }

    @Override
    public List<SupplierMeal> getSupplierMeals() throws Exception {
        return travellerProfileService.getSupplierMeals();
    }

}
