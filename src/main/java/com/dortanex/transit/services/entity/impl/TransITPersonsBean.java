/*
 * Maps persons both ways between the JPA entity model and the transIT Person type.
 * getPersonDetails turns a person URI into an id and loads the entity through PersonServiceLocal.
 * It then builds a transIT Person from the first contact record, loyalty programs, employments and
 * tags. createPersonFromTransITPerson goes the other way: it builds an unsaved Person, Contact,
 * Members and Employee graph and uses the EntityManager only to look up the member type, employer
 * and countries. Phone numbers are split into country, area and local parts on the way out and
 * joined back on the way in, with channels told apart by class and role URI.
 */
package com.dortanex.transit.services.entity.impl;

import com.dortanex.tags.meaningful.GetTagsRequest;
import com.dortanex.tags.meaningful.Tags;
import com.dortanex.tags.meaningful.transIT.TagMapping;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transIT.tools.metadata.MetaDataFunctions;
import com.dortanex.transit._2008a.contact.CommunicationChannel;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.contact.Facsimile;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.transit._2008a.contact.TelephoneLineBased;
import com.dortanex.transit._2008a.entities.Affiliation;
import com.dortanex.transit._2008a.entities.Employment;
import com.dortanex.transit._2008a.entities.IdentityDocument;
import com.dortanex.transit._2008a.entities.LegalDocument;
import com.dortanex.transit._2008a.entities.LoyaltyProgram;
import com.dortanex.transit._2008a.entities.NamePrefix;
import com.dortanex.transit._2008a.entities.Passport;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.entities.PersonName;
import com.dortanex.transit._2008a.entities.VehicleOperatorsLicense;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;
import com.dortanex.transit.services.entity.PersonNotFoundException;
import com.dortanex.transit.services.entity.TransITPersons;
import com.dortanex.util.collections.Collections;
import com.dortanex.vipTraveller.VipTravellerEntity;

import entity.AgeGroup;
import entity.Contact;
import entity.Country;
import entity.Employee;
import entity.EmploymentType;
import entity.Gender;
import entity.MemberType;
import entity.Members;
import entity.Merchants;
import entity.TravellerLoyaltyProgram;

import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import session.service.PersonServiceLocal;

import utility.person.URIManager;

/**
 * Maps between person entities and transIT persons.
 */
@Stateless
@Local(TransITPersons.class)
public class TransITPersonsBean implements TransITPersons {

	/**
	 * Shared by every method here; failures while mapping titles, tags and phones are logged at
	 * SEVERE instead of being thrown.
	 */
	Logger logger = Logger.getLogger(TransITPersonsBean.class.getName());

	private PersonServiceLocal personServiceLocal;

	/**
	 * Used only for lookups of member type, employer company and country by key; no method in this
	 * class persists through it.
	 */
	@PersistenceContext
	EntityManager entityManager;
	
	/**
	 * Source of the tags added to the outgoing person's metadata.
	 */
	@Inject
	Tags tags;

	@EJB
	public void setPersonServiceLocal(PersonServiceLocal personServiceLocal) {
		this.personServiceLocal = personServiceLocal;
	}
	
	/**
	 * Replaces the injected persistence context, so every later lookup in this bean uses the one
	 * given here.
	 */
	public void setEntityManager(EntityManager entityManager){
		this.entityManager = entityManager;
	}

	@Override
	public Person getPersonDetails(String personURI) throws PersonNotFoundException{

		entity.Person person = null;

		// Any exception while resolving the URI or loading the entity surfaces as a
		// PersonNotFoundException built with the no-argument constructor.
		try{
			Long personId = URIManager.getPersonIdFromPersonURI(personURI);
			person = personServiceLocal.getPersonEntity(personId);
		}catch (Exception e) {
			throw new PersonNotFoundException();
		}

		Person transITPerson = new Person();
		transITPerson.setUri(personURI);

		List<Contact> contacts = person.getPersonalDetails();
		// Only the first Contact is mapped; with no contacts the result still gets its URI,
		// affiliations and tags.
		if (contacts != null && contacts.size() > 0){

			PersonName personName = new PersonName();
			personName.setFirstName(contacts.get(0).getFname().trim());
			personName.setSurName(contacts.get(0).getSname().trim());

			// Empty titles are skipped before the call; if fromValue throws, the error is logged
			// and the name is set without a title.
			try{
				if (contacts.get(0) != null && contacts.get(0).getTitle() != null && contacts.get(0).getTitle().getTitle_name() != null && !contacts.get(0).getTitle().getTitle_name().equals("")){
					personName.setTitle(NamePrefix.fromValue(contacts.get(0).getTitle().getTitle_name()));
				}
			}catch (Exception e) {
				logger.log(Level.SEVERE, "Couldn't map the title to a transIT title for person: " + personURI, e);
			}
			transITPerson.setName(personName);

			// Only MALE and FEMALE are carried over; a null or any other gender leaves the transIT
			// gender unset.
			Gender gender = contacts.get(0).getGender();
			//map the gender
			if (gender != null){
				if (gender.equals(Gender.FEMALE)){
					transITPerson.setGender(com.dortanex.transit._2008a.entities.Gender.FEMALE);
				}else if (gender.equals(Gender.MALE)){
					transITPerson.setGender(com.dortanex.transit._2008a.entities.Gender.MALE);
				}
			}

			//Set the age group
			AgeGroup ageGroup = contacts.get(0).getAgeGroup();
			// ADULT, CHILD and INFANT map one to one; a null or any other value leaves the age
			// group unset.
			if (ageGroup != null){
				if (ageGroup.equals(AgeGroup.ADULT)){
					transITPerson.setAgeGroup(com.dortanex.transit._2008a.entities.AgeGroup.ADULT);
				}else if(ageGroup.equals(AgeGroup.CHILD)){
					transITPerson.setAgeGroup(com.dortanex.transit._2008a.entities.AgeGroup.CHILD);
				}else if(ageGroup.equals(AgeGroup.INFANT)){
					transITPerson.setAgeGroup(com.dortanex.transit._2008a.entities.AgeGroup.INFANT);
				}
			}

			//Set the birth date
			Date birthDate = contacts.get(0).getBirthDate();
			// The calendar uses the JVM's default time zone, so the XML date carries that offset
			// along with the instant.
			GregorianCalendar cal = new GregorianCalendar();
			if (birthDate != null){
				cal.setTime(birthDate);
				try {
					transITPerson.setBirthDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(cal));
				} catch (DatatypeConfigurationException e) {}
			}


			//Set the work phone
			String workPhone = contacts.get(0).getWorkPhone();
			// Blank numbers are skipped; work phone and fax both use the employment role URI, and
			// only their class, Telephone or Facsimile, separates them.
			if (workPhone != null && !workPhone.trim().equals("")){
				Telephone transITWorkPhone = constructTransITPhoneNumber(workPhone, "http://en.wikipedia.org/wiki/Employment", Telephone.class);
				// constructTransITPhoneNumber returns null when the instance cannot be created,
				// and then nothing is added.
				if (transITWorkPhone != null){
					transITPerson.getContact().add(transITWorkPhone);
				}
			}

			//Set the cell
			String cell = contacts.get(0).getCell();
			if (cell != null && !cell.trim().equals("")){
				// mapTransITContactInforamtionToContact matches this mobile role URI when it sets
				// the cell on the way back.
				Telephone transITCell = constructTransITPhoneNumber(cell, "http://en.wikipedia.org/wiki/Mobile_device", Telephone.class);
				if (transITCell != null){
					transITPerson.getContact().add(transITCell);
				}
			}

			//Set the fax
			String fax = contacts.get(0).getFax();
			if (fax != null && !fax.trim().equals("")){
				Facsimile transITFax = constructTransITPhoneNumber(fax, "http://en.wikipedia.org/wiki/Employment", Facsimile.class);
				if (transITFax != null){
					transITPerson.getContact().add(transITFax);
				}
			}

			String email = contacts.get(0).getEmail();
			// The blank check trims, but the address is stored exactly as entered.
			if (email != null && !email.trim().equals("")){
				EMail transITEmail = new EMail();
				transITEmail.setAddress(email);
				transITPerson.getContact().add(transITEmail);
			}

			//Set the drivers licence number
			String driversLicence = contacts.get(0).getDriversLicence();
			if (driversLicence != null && !driversLicence.trim().equals("")){
				// The country is added only when one is linked; all whitespace is stripped from
				// the identifier, since \s already covers tabs and newlines, so "AB 12 34" becomes
				// "AB1234".
				VehicleOperatorsLicense transITDriversLicence = new VehicleOperatorsLicense();
				//Check if the countrt has been set
				if (contacts.get(0).getDriversLicenceCountry() != null){
					//Set the country
					transITDriversLicence.getCountry().add(contacts.get(0).getDriversLicenceCountry().getCountry_code());
				}
				//remove white spaces from the idenitifer and then set it
				transITDriversLicence.setIdentifier(driversLicence.replaceAll("[\\s\\t\\n]", ""));
				transITPerson.getLegalDocument().add(transITDriversLicence);
			}

			// Passport and ID number follow the licence pattern: an optional country code, an
			// identifier without whitespace, and an entry added to the legal documents.
			String passport = contacts.get(0).getPassport();
			if (passport != null && !passport.trim().equals("")){
				Passport transITPassport = new Passport();
				if (contacts.get(0).getPassportCountry() != null){
					transITPassport.getCountry().add(contacts.get(0).getPassportCountry().getCountry_code());
				}
				transITPassport.setIdentifier(passport.replaceAll("[\\s\\t\\n]", ""));
				transITPerson.getLegalDocument().add(transITPassport);
			}

			String idNumber = contacts.get(0).getIDNumber();
			if (idNumber != null && !idNumber.trim().equals("")){
				IdentityDocument transITIdNumber = new IdentityDocument();
				if (contacts.get(0).getIdNumberCountry() != null){
					transITIdNumber.getCountry().add(contacts.get(0).getIdNumberCountry().getCountry_code());
				}
				transITIdNumber.setIdentifier(idNumber.replaceAll("[\\s\\t\\n]", ""));
				transITPerson.getLegalDocument().add(transITIdNumber);
			}
		}

		Collection<TravellerLoyaltyProgram> travellerLoyaltyPrograms = person.getLoyaltyPrograms();

		// Entries with no linked program are skipped; the program's URI becomes the provider, and
		// the traveller's own program number becomes the loyalty number.
		if (travellerLoyaltyPrograms != null && travellerLoyaltyPrograms.isEmpty() == false){

			for(TravellerLoyaltyProgram travellerLoyaltyProgram:travellerLoyaltyPrograms){
				LoyaltyProgram loyaltyProgram = new LoyaltyProgram();
				if (travellerLoyaltyProgram.getLoyaltyProgram() != null){
					loyaltyProgram.setProvider(travellerLoyaltyProgram.getLoyaltyProgram().getUri());
					loyaltyProgram.setName(travellerLoyaltyProgram.getLoyaltyProgram().getProgramName());
					loyaltyProgram.setLoyaltyNumber(travellerLoyaltyProgram.getProgramNumber());
					transITPerson.getAffiliation().add(loyaltyProgram);				
				}
			}
		}

		// Every employment except NonEmployee becomes an Employment affiliation, including records
		// with a null type, since NonEmployee.equals(null) is false; an empty staff code or
		// company URL leaves that field unset.
		for (final Employee employee : person.getEmploymentDetails()) {
			if (!EmploymentType.NonEmployee.equals(employee.getEmploymentType())) {
				final Employment employment = new Employment();
				if (employee.getStaff_code() != null && employee.getStaff_code().length() > 0)
					employment.setEmployeeNumber(employee.getStaff_code());
				if (employee.getCompany() != null && employee.getCompany().getUrl() != null && employee.getCompany().getUrl().length() > 0)
					employment.setEmployer(employee.getCompany().getUrl());
				transITPerson.getAffiliation().add(employment);
			}
		}
		
		
		// Tags for the URI are converted to embedded statements and added to the metadata; on any
		// failure the error is logged and the person is returned without tags.
		if ( transITPerson.getUri() != null){
			try {
				Collections.safeAdd(transITPerson.getMeta(), TagMapping.toEmbeddedAtomicStatements(tags.getTags(new GetTagsRequest(transITPerson.getUri())).getTags()));
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Failed to embed tags for person " + transITPerson.getUri(), e);
			}
		}
		
		return transITPerson;
	}

	@Override
	public entity.Person createPersonFromTransITPerson(Person transITPerson) {
		// Builds an unsaved graph: one Person with a single Contact, where the Contact and every
		// Employee created below share the same Members record.
		entity.Person newPersonEntity = new entity.Person();

		Members member = new Members();

		// Looks up the member type by description with a positional parameter; getSingleResult
		// throws if no row or more than one row matches, which aborts the whole mapping.
		Query findMemberType = entityManager.createNamedQuery("MemberType.findByDescription");
		findMemberType.setParameter(1, "employee");
		MemberType memberType = (MemberType) findMemberType.getSingleResult();

		member.setMemberType(memberType);
		member.setDisabled(false);

		Contact contact = new Contact();
		contact.setMember(member);

		newPersonEntity.getPersonalDetails().add(contact);

		// Only the instant is kept; the XML calendar's offset is not stored in the Date.
		if (transITPerson.getBirthDate() != null){
			Date birthDate = new Date(transITPerson.getBirthDate().toGregorianCalendar().getTimeInMillis());
			contact.setBirthDate(birthDate);
		}

		if (transITPerson.getName() != null){
			contact.setFname(transITPerson.getName().getFirstName());
			contact.setSname(transITPerson.getName().getSurName());

			// Middle names are joined with no separator, so ["Anne", "Marie"] becomes "AnneMarie"
			// and an empty list gives an empty string.
			String middleNameFlattened = "";
			for (String middleName:transITPerson.getName().getMiddleName()){
				middleNameFlattened += middleName;
			}
			contact.setMiddleName(middleNameFlattened);

		}

		for (LegalDocument legalDocument:transITPerson.getLegalDocument()){
			// Only identifiers are copied here; mapTransITLegalDocumentsToContactEntity adds the countries.
			if (legalDocument instanceof IdentityDocument){
				IdentityDocument id = (IdentityDocument)legalDocument;
				contact.setIDNumber(id.getIdentifier());
			}
			if(legalDocument instanceof Passport){
				Passport passport = (Passport)legalDocument;
				contact.setPassport(passport.getIdentifier());
			}
		}

		// The gender's string value is upper-cased to find the entity constant, so "female" gives
		// FEMALE; a value with no matching constant makes valueOf throw IllegalArgumentException.
		if (transITPerson.getGender() != null){
			contact.setGender(Gender.valueOf(transITPerson.getGender().value().toUpperCase()));
		}

		//extract the contact information
		mapTransITContactInforamtionToContact(contact, transITPerson.getContact());
		// Runs after the loop above and sets the identifiers again with their countries, plus the
		// driver's licence, so its values are the ones that remain.
		mapTransITLegalDocumentsToContactEntity(contact, transITPerson.getLegalDocument());

		// Only Employment affiliations are mapped back; loyalty programs and other affiliation
		// types are dropped.
		for (Affiliation affiliation : transITPerson.getAffiliation()) {
			if (affiliation instanceof Employment) {
				final Employee employee = new Employee();
				employee.setMember(member);
				mapTransITEmploymentToEmployeeEntity(employee, (Employment) affiliation);
				newPersonEntity.getEmploymentDetails().add(employee);
			}
		}
		
		
		
		// A vipReason metadata statement, if present, marks the person as VIP with its value as
		// the reason and the clock's current time as the action date.
		EmbeddedAtomicStatement vipTag = MetaDataFunctions.getStatement(transITPerson.getMeta(), "http://www.dortanex.com/person/vipReason");
		if (vipTag != null){
			VipTravellerEntity vip = new VipTravellerEntity();
			vip.setVipStatus(true);
			vip.setReason(vipTag.getValue());
			vip.setActionedDate(ClockFactory.getClock().getNow(Date.class));
			newPersonEntity.setVip(vip);
			logger.fine("Person " + newPersonEntity.getPersonId() + " marked as VIP for reason: " + vip.getReason());
		}
		return newPersonEntity;
	}

	@Override
	public Contact mapTransITLegalDocumentsToContactEntity(Contact contactEntity, List<LegalDocument> legalDocuments) {
		applyLegalDocuments(legalDocuments, contactEntity);
		return contactEntity;
	}

	/**
	 * Copies the employee number as given, even if null, and turns the employer URI into a
	 * Merchants row; getSingleResult throws if no row or several rows match.
	 */
	public Employee mapTransITEmploymentToEmployeeEntity(final Employee employee, final Employment employment) {
		employee.setStaff_code(employment.getEmployeeNumber());
		if (employment.getEmployer() != null) {
			final Query findCompany = entityManager.createNamedQuery("Merchants.findByURI");
			findCompany.setParameter(1, employment.getEmployer());
			final Merchants company = (Merchants) findCompany.getSingleResult();
			employee.setCompany(company);
		}
		return employee;
	}

	@Override
	public Contact mapTransITContactInforamtionToContact(Contact contact, List<CommunicationChannel> communicationChannels) {
		// Channels are told apart by class and role; a later channel of the same kind overwrites
		// an earlier one, and telephones with a null or other role are ignored, while email is
		// taken whatever its role.
		for (CommunicationChannel communicationChannel : communicationChannels) {
			if (communicationChannel instanceof EMail) {
				contact.setEmail(((EMail)communicationChannel).getAddress());
			}
			if (communicationChannel instanceof Telephone) {
				if (communicationChannel.getRole() != null && communicationChannel.getRole().equals("http://en.wikipedia.org/wiki/Mobile_device")) {
					contact.setCell(flattenTransITPhoneNumber((Telephone) communicationChannel));
				}else if (communicationChannel.getRole() != null && communicationChannel.getRole().equals("http://en.wikipedia.org/wiki/Employment")) {
					contact.setWorkPhone(flattenTransITPhoneNumber((Telephone) communicationChannel));
				}
			}
			if (communicationChannel instanceof Facsimile) {
				if (communicationChannel.getRole() != null && communicationChannel.getRole().equals("http://en.wikipedia.org/wiki/Employment")) {
					contact.setFax(flattenTransITPhoneNumber((Facsimile) communicationChannel));
				}
			}
		}
		return contact;
	}

	/**
	 * The if/else chain fills one slot per document class, and a later document of the same class
	 * overwrites an earlier one; the first country code is used as the Country key, and an empty
	 * country list sets that country to null.
	 */
	public void applyLegalDocuments(List<LegalDocument> legalDocuments, Contact contact){
		for (LegalDocument legalDocument:legalDocuments){
			if (legalDocument instanceof IdentityDocument){
				contact.setIDNumber(legalDocument.getIdentifier());
				contact.setIdNumberCountry(legalDocument.getCountry().size() > 0 ? entityManager.find(Country.class, legalDocument.getCountry().get(0)) : null);
			}else
				if (legalDocument instanceof Passport){
					contact.setPassport(legalDocument.getIdentifier());
					contact.setPassportCountry(legalDocument.getCountry().size() > 0 ? entityManager.find(Country.class, legalDocument.getCountry().get(0)) : null);
				}else
					if (legalDocument instanceof VehicleOperatorsLicense){
						contact.setDriversLicence(legalDocument.getIdentifier());
						contact.setDriversLicenceCountry(legalDocument.getCountry().size() > 0 ? entityManager.find(Country.class, legalDocument.getCountry().get(0)) : null);
					}
		}
	}

	/**
	 * Null parts count as empty and parts join with no separators, so country 27, area 21 and
	 * local 5551234 give "27215551234", the same digits constructTransITPhoneNumber split apart.
	 */
	public String flattenTransITPhoneNumber(TelephoneLineBased telephoneLineBased){
		return (
				(telephoneLineBased.getCountryCode() != null ? telephoneLineBased.getCountryCode() : "") +
				(telephoneLineBased.getAreaCode() != null ? telephoneLineBased.getAreaCode() : "") +
				(telephoneLineBased.getLocalNumber() != null ? telephoneLineBased.getLocalNumber() : "")
		);
	}

	/**
	 * Attempts to construct a TransITPhone number of a specified type, in a specific role and with an specific number.
	 * All phone types inherit from the TelephoneLineBased class so we know that we can expect to set the role and the number parts.
	 * @param contactRole the role that this phone is.
	 * @param phoneNumber the phone number to construct. This can have a + or any other junk characters as they will be stripped out.
	 * @param clazz the Class instance of the TelephoneLineBased to construct. For example, use Telephone.class or Facsimile.class.
	 * @return a TransITPhone derivative, or <code>null</code> if the phone could not be constructed.
	 */
	private <T extends TelephoneLineBased> T constructTransITPhoneNumber(final String phoneNumber, String contactRole, Class<T> clazz){

		if (phoneNumber == null) return null;

		try{
			// Reflective creation needs an accessible no-argument constructor; any failure is
			// caught below and the method returns null.
			T phone = clazz.newInstance();

			// Every non-digit is dropped first, so "+27 (21) 555-1234" becomes "27215551234",
			// which has 11 digits.
			String phoneNumberWithOnlyNumbers = phoneNumber.replaceAll("[^0-9]", "");
			int phoneLength = phoneNumberWithOnlyNumbers.length();

			if (phoneLength > 7){
				//It looks like it's possible to use the length of a phone number to work out if it's 
				//a full phone number or not.
				//We're going to assume that if someone entered 7 numbers or less, it's a local phone number
				phone.setRole(contactRole);
				// The last 7 digits are the local number and the rest the area code; an area code
				// longer than 3 digits keeps its last 2 and gives the rest to the country code:
				// "27215551234" gives "5551234", "21" and "27".
				String localNumber = phoneNumberWithOnlyNumbers.substring(phoneLength-7, phoneLength);
				phone.setLocalNumber(localNumber);
				String areaCode = phoneNumberWithOnlyNumbers.substring(0, phoneNumberWithOnlyNumbers.length() - localNumber.length());
				phone.setAreaCode(areaCode);
				// With 8 to 10 digits the area code has 1 to 3 digits and is kept whole with no
				// country code, so "0215551234" gives area "021".
				if (areaCode.length() > 3){
					phone.setAreaCode(areaCode.substring(areaCode.length() - 2));
					phone.setCountryCode(areaCode.substring(0, areaCode.length() - 2));
				}
			}else{
				//Here we're going to assume that this is just a local number
				phone.setLocalNumber(phoneNumberWithOnlyNumbers);
			}
			// On the short-number path no role is set, and input with no digits at all gives an
			// empty local number.
			return phone;

		}catch (Exception e) {
			logger.log(Level.SEVERE, "An error has occurred in TransITPersonsBean while trying to create a TelephoneLineBased instance.", e);
		}
		return null;
	}

}
