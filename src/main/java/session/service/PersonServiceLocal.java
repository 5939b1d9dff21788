package session.service;

import com.dortanex.vipTraveller.VipTravellerRequest;

import dataTransferObject.person.PersonDTO;

import entity.Person;
import entity.TravellerFlightPreference;

import java.util.List;

import javax.ejb.Local;
import javax.persistence.EntityNotFoundException;

/**
 * Local interface for person creation, lookup, search and updates.
 */
@Local
public interface PersonServiceLocal {

    Person createPerson(Person pers, VipTravellerRequest flightPreference) throws Exception;

    /**
     *
     * @param id
     * @exception EntityNotFoundException if that entity ID cannot be found
     */
    @Deprecated
    Person getPersonEntity(Long id) throws EntityNotFoundException;

    /**
     * Absence is signalled with the unchecked EntityNotFoundException, so callers are not forced
     * to catch it.
     */
    Person getPersonEntityByMemberId(Long id) throws EntityNotFoundException;

    List<Person> searchPersonsByName(String name, String lastName, String email);

    List<TravellerFlightPreference> getPersonMealPreferences(Long personId);

    public List<entity.Person> searchPeopleForSpecifiedCompany(String firstName, String lastName);

    void updateTraveller(Person person, VipTravellerRequest vipTravellerRequest) throws Exception;

    void updatePersonWithPersonDto(PersonDTO person) throws Exception;

    /**
     * Returns a person with the specified employee staff code or throws
     * an exception if no such person exists.
     *
     * @param request the company and staff code of the required person
     */
    FindPersonByStaffCodeResponse findPersonByStaffCodeAndCompany(FindPersonByStaffCodeRequest request) throws PersonDoesNotExistException, CompanyDoesNotExistException;


    /**
     * Mark the person as disabled
     * @param personId personId of the member to be disabled
     * @throws PersonDoesNotExistException If the specified person does not exist
     */
    void markAsDisabled(Long personId) throws PersonDoesNotExistException;

    /**
     * Unlike the entity getters above, absence here is a checked PersonDoesNotExistException.
     */
    Person findPersonByURI(String personURI) throws PersonDoesNotExistException;

    Person findPersonById(Long personId) throws PersonDoesNotExistException;

    RetrieveAPersonsCostCentreResponse retrieveAPersonsCostCentre(Long personId) throws PersonDoesNotExistException;

    /**
     * Criteria problems are reported by a checked exception, separate from the result list.
     */
    List<Person> findPersonByContactDetails(FindPersonByContactDetailsRequest request) throws InvalidSearchCriteriaException;
}
