/*
 * Local EJB view that returns a member's traveller loyalty programs and all supplier meals.
 */
package session.service;

import entity.SupplierMeal;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TravellerProfileServiceLocal {
	List getTravellerProfiles(Long memberId) throws Exception;

	List<SupplierMeal> getSupplierMeals() throws Exception;
}
