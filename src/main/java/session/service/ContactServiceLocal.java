package session.service;

import com.dortanex.vipTraveller.VipTravellerRequest;

import dataTransferObject.person.PersonDTO;

import entity.Contact;
import entity.Person;
import entity.Title;

import javax.ejb.Local;

/**
 * Local view of the contact service. Every method except getTitle declares a checked Exception.
 */
@Local
public interface ContactServiceLocal {

    void mergeContactNoReturn(Contact contact) throws Exception;

    Contact getContactByMemberId(Long memberId) throws Exception;

    /**
     * create a basic new Traveller
     *
     * @param p - Person entity with some specifics set
     *
     * @return a newly created Person
     */
    Person createPerson(Person p, VipTravellerRequest vipTravellerRequest) throws Exception;

    /**
     * retrieve Person and associated data with the person id
     */
    Person getPersonDetails(Long id) throws Exception;

    /**
     * update an existing Traveller
     *
     * @param traveller the traveller
     */
    void updateTraveller(Person traveller, VipTravellerRequest vipTravellerRequest) throws Exception;

    /**
     * update an existing Traveller using the PersonDTO
     */
    void updatePersonWithPersonDto(PersonDTO personDTO) throws Exception;

    /**
     * Admin-interface update, keyed by the company URL instead of a VIP traveller request.
     */
    void updateTravellerAdminInterface(Person traveller, String companyURL) throws Exception;

    Title getTitle(String title);

    /**
     * Checks for a match on both the email address and the company given in the request.
     */
    boolean checkExistsByEmailAndCompany(AuthenticateContactUsingEmailAndCompanyRequest request) throws Exception;
}
