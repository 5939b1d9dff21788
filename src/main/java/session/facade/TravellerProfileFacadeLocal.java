package session.facade;

import entity.SupplierMeal;

import java.util.List;

import javax.ejb.Local;

/**
 * Local view for reading supplier meal options.
 */
@Local
public interface TravellerProfileFacadeLocal {

    /**
     * Gets the supplier meals.
     * 
     * @return the supplier meals
     */
    public List<SupplierMeal> getSupplierMeals() throws Exception;
}
