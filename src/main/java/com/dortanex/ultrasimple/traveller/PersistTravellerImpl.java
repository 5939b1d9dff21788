/*
 * Exposes a SOAP operation that turns each traveller in a request into a stored person id. Each
 * traveller is first looked up by ID number, then, if that finds nothing, by full name, birth date
 * and email. If both lookups come back empty, a new Person is built with its contact, member and
 * employment records and created through ContactServiceLocal. The ids of all matched or created
 * persons are collected into one response list in request order.
 */
package com.dortanex.ultrasimple.traveller;

import com.dortanex.corporate.integration.traveller.ContactChannel;
import com.dortanex.corporate.integration.traveller.PersistTravellerRequest;
import com.dortanex.corporate.integration.traveller.PersistTravellerResponse;
import com.dortanex.corporate.integration.traveller.PersonalInformation;
import com.dortanex.corporate.integration.travellersoap.TravellerPersistence;

import entity.Contact;
import entity.Employee;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.Title;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.ContactServiceLocal;

import utility.StringHelperFunctions;

@WebService(endpointInterface = "com.dortanex.corporate.integration.travellersoap.TravellerPersistence", serviceName = "TravellerPersistenceService", portName = "SOAP", targetNamespace = "http://dortanex.com/corporate/integration/travellersoap")
@Stateless
@Local(TravellerPersistence.class)
public class PersistTravellerImpl implements TravellerPersistence {
  private static final Logger logger = Logger.getLogger(PersistTravellerImpl.class.getName());

  @Inject
  ContactServiceLocal contactServiceLocal;

  @PersistenceContext
  EntityManager entityManager;

  public PersistTravellerImpl() throws Exception {

  }

  @Override
  public PersistTravellerResponse persistTraveller(@WebParam(name = "persistTravellerRequest", targetNamespace = "http://dortanex.com/corporate/integration/traveller", partName = "persistTravellerRequest") PersistTravellerRequest persistTravellerRequest) {

    PersistTravellerResponse persistTravellerResponse = new PersistTravellerResponse();

    // Each traveller is resolved on its own, so one traveller can add several ids when a lookup
    // matches several persons, or none when creation fails.
    for (PersonalInformation traveller : persistTravellerRequest.getPersonalInformation()) {

      // Matches for this traveller only, so earlier travellers do not suppress the lookup
      List<Person> travellerList = new ArrayList<Person>();

      // A null or empty ID number skips the ID lookup and goes straight to the name lookup.
      if (traveller.getIdNumber() != null && !traveller.getIdNumber().equals("")) {
        Query findPersonByIDNumber = this.entityManager.createNamedQuery("Person.findByIDNumber");
        findPersonByIDNumber.setParameter(1, traveller.getIdNumber());

        travellerList = findPersonByIDNumber.getResultList();
      }

      if (travellerList.size() == 0) {

        Query findByNameDOBandEmail = this.entityManager.createNamedQuery("Person.findByNameDOBandEmail");

        // The name parameter joins first and last name with one space, e.g. first "Ana" and last
        // "Silva" give "Ana Silva".
        findByNameDOBandEmail.setParameter(1, traveller.getName().getFirst() + ' '
            + traveller.getName().getLast());

        findByNameDOBandEmail.setParameter(2, traveller.getBirthDate().toGregorianCalendar().getTime());
        String emailAddress = null;

        // If several mailto channels exist, the last one wins; with none, the email parameter
        // stays null.
        for (ContactChannel contactChannel : traveller.getContact()) {
          if (contactChannel.getUri() != null && contactChannel.getUri().contains("mailto:")) {
            emailAddress = contactChannel.getUri().replace("mailto:", "");
          }
        }

        findByNameDOBandEmail.setParameter(3, emailAddress);

        travellerList = findByNameDOBandEmail.getResultList();
      }

      // Reached only when both lookups found nothing, so a new person is created.
      if (travellerList.size() == 0) {

        try {
          Person person = new Person();

          Members member = new Members();

          member.setDisabled(Boolean.FALSE);
          Contact contact = new Contact();

          Query findTitleByName = this.entityManager.createNamedQuery("Title.findByName");
          // The title enum's value is recased with each word's first letter upper-cased to match
          // the stored title name; if no title matches, getSingleResult throws and the catch below
          // skips this traveller.
          findTitleByName.setParameter(1,
              StringHelperFunctions.convertAllFirstLettersToUppers(traveller.getName().getTitle().value()));

          Title title = (Title) findTitleByName.getSingleResult();
          contact.setTitle(title);
          contact.setFname(traveller.getName().getFirst());
          contact.setSname(traveller.getName().getLast());

          // The same Members instance is given to both the contact and the employee, so both
          // records point at one member.
          contact.setMember(member);

          contact.setIDNumber(traveller.getIdNumber());
          contact.setBirthDate(traveller.getBirthDate().toGregorianCalendar().getTime());

          ArrayList<Contact> contacts = new ArrayList<Contact>();
          // Channels are classed by their URI scheme: a mailto URI fills the email and a tel URI
          // fills the work phone, and later channels overwrite earlier ones.
          for (ContactChannel contactChannel : traveller.getContact()) {
            if (contactChannel.getUri() != null && contactChannel.getUri().contains("mailto:")) {
              contact.setEmail(contactChannel.getUri().replace("mailto:", ""));
            }
            if (contactChannel.getUri() != null && contactChannel.getUri().contains("tel:")) {
              contact.setWorkPhone(contactChannel.getUri().replace("tel:", ""));
            }
          }
          contacts.add(contact);

          person.setPersonalDetails(contacts);

          Set<Employee> employment = new HashSet<Employee>();
          Employee employee = new Employee();

          // Employment is tied to the merchant with a fixed primary key; find returns null if that
          // row is absent.
          Merchants company = this.entityManager.find(Merchants.class, 6238L);
          employee.setCompany(company);
          employee.setMember(member);

          employment.add(employee);

          person.setEmploymentDetails(employment);

          Person createdPerson = this.contactServiceLocal.createPerson(person, null);

          // Adding the created person lets its id reach the response through the loop below.
          travellerList.add(createdPerson);
        }
        catch (Exception e) {
          // Any failure while building or creating this traveller is only logged; the traveller
          // contributes no id and the loop moves on to the next one.
          logger.log(Level.SEVERE, "There was a problem creating the traveller. ", e);
        }
      }

      for (Person person : travellerList) {
        persistTravellerResponse.getTravellers().add(person.getPersonId());
      }

    }

    return persistTravellerResponse;
  }
}
