package session.service.travellerProfile;

import entity.SupplierMeal;

import java.io.BufferedReader;
import java.util.List;

import javax.ejb.Local;

/**
 * Local EJB view. createTravellerProfile does not throw; failures are returned as messages, and
 * the last element is always the saved-count line.
 */
@Local
public interface TravellerProfileServiceLocal{
	
	/**
	* Returns the traveller loyalty programs of the given member.
	*/
	List getTravellerProfiles(final Long memberId) throws Exception;

    /**
     * Used to fetch supplier meals
     */
    List<SupplierMeal> getSupplierMeals() throws Exception;

    /**
     * Imports traveller profiles from CSV data for the given company.
     *
     * @param fileData the CSV data
     * @param companyId the company the travellers belong to
     * @return the errors found, followed by the number of imported travellers
     */
    List<String> createTravellerProfile(BufferedReader fileData, Long companyId);

}
