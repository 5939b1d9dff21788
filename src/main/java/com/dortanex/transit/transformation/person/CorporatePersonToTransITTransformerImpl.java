/*
 * Converts corporate person entities into transit Person objects. fromEntityToTransIT sets the URI
 * from the person id and fills name, gender, age group, birth date, legal documents, affiliations
 * and contact channels from the first personal-details contact. It then attaches tags fetched by
 * that URI from the injected Tags service. The list method and the single-person method both route
 * through it, while the static helpers each map one part and return null when the source data is
 * absent or cannot be matched. The helpers keep no state; only the logger is shared.
 */
package com.dortanex.transit.transformation.person;

import com.dortanex.tags.meaningful.GetTagsRequest;
import com.dortanex.tags.meaningful.Tags;
import com.dortanex.tags.meaningful.transIT.TagMapping;
import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.contact.Facsimile;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.transit._2008a.entities.AgeGroup;
import com.dortanex.transit._2008a.entities.Employment;
import com.dortanex.transit._2008a.entities.Gender;
import com.dortanex.transit._2008a.entities.IdentityDocument;
import com.dortanex.transit._2008a.entities.LoyaltyProgram;
import com.dortanex.transit._2008a.entities.NamePrefix;
import com.dortanex.transit._2008a.entities.Passport;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.entities.PersonName;
import com.dortanex.transit._2008a.entities.VehicleOperatorsLicense;
import com.dortanex.transit.transformation.communicationChannel.CommunicationChannelHelper;
import com.dortanex.util.collections.Collections;
import com.dortanex.util.string.CaseUtility;

import entity.Contact;
import entity.Country;
import entity.Employee;
import entity.EmploymentType;
import entity.Title;
import entity.TravellerLoyaltyProgram;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.xml.datatype.XMLGregorianCalendar;

import utility.person.URIManager;

@ApplicationScoped
public class CorporatePersonToTransITTransformerImpl implements CorporatePersonToTransITTransformer
{

	/**
	 * Tag service queried once per converted person, keyed by that person's URI.
	 */
	@Inject
	Tags tags;

	/**
	 * Transforms each traveller in the request to TransIT and sets the tags.
	 */
	@Override
	public GenerateTransITPersonsResponse mapTravellersToTransit(GenerateTransITPersonsRequest generateTransITPersonRequest)
	{
		// A null traveller list gives an empty result. Input order is kept, and a null person
		// yields a null element because fromEntityToTransIT returns null for it.
		List<Person> travellers = new ArrayList<Person>();
		if (generateTransITPersonRequest.getTravellers() != null)
		{
			for (entity.Person person : generateTransITPersonRequest.getTravellers())
			{
				travellers.add(fromEntityToTransIT(person));
			}
		}

		return new GenerateTransITPersonsResponse(travellers);
	}

	@Override
	public GenerateTransITPersonResponse mapTravellerToTransit(GenerateTransITPersonRequest generateTransITPersonRequest)
	{
		// No null check here: a null traveller gives a response whose traveller is null, and the
		// @NotNull on the request getter is not enforced by this call.
		entity.Person person = generateTransITPersonRequest.getTraveller();
		return new GenerateTransITPersonResponse(fromEntityToTransIT(person));
	}

	/**
	 * Converts a corporate person object to a transit person object and adds the tags
	 * FIXME why is there a method for a single object and a method for a list ?
	 */
	Person fromEntityToTransIT(entity.Person person)
	{

		if (person != null)
		{
			Person transITPerson = new Person();

			// A missing id leaves the URI null, and the tag lookup below is still made with that
			// null URI.
			transITPerson.setUri(generateUri(person.getPersonId()));

			// FIXME need to check if we have more than one personal detail, if so select the most up to date one
			// also we should assert later that there is only one of them
			if (person.getPersonalDetails() != null && person.getPersonalDetails().size() > 0)
			{
				// Only the first personal-details entry is used; any further entries are ignored.
				Contact contact = person.getPersonalDetails().get(0);

				transITPerson.setName(generatePersonName(contact));

				transITPerson.setGender(generateGender(contact.getGender()));

				transITPerson.setAgeGroup(generateAgeGroup(contact.getAgeGroup()));

				// Legal documents are appended in the order driver licence, passport, identity
				// document, and each helper returns null when its data is absent.
				Collections.safeAdd(transITPerson.getLegalDocument(),
						generateDriverLicense(contact.getDriversLicence(), contact.getDriversLicenceCountry()));

				transITPerson.setBirthDate(generateBirthDate(contact.getBirthDate()));

				Collections.safeAdd(transITPerson.getLegalDocument(), generatePassport(contact));

				Collections.safeAdd(transITPerson.getLegalDocument(), generateIdDocument(contact));

				// Employment and loyalty data come from the person, not the contact, but they are
				// read only when a contact exists.
				Collections.safeAdd(transITPerson.getAffiliation(), generateEmployment(person.getEmploymentDetails()));

				Collections.safeAdd(transITPerson.getAffiliation(), generateLoyaltyPrograms(person.getLoyaltyPrograms()));

				// Contacts are appended as email, work phone, mobile, fax. Each phone call passes
				// a type string and the class to build; work phone and fax share the same type
				// string and differ only by class.
				Collections.safeAdd(transITPerson.getContact(), CommunicationChannelHelper.generateEmail(contact.getEmail()));

				Collections.safeAdd(transITPerson.getContact(), CommunicationChannelHelper.constructTransITPhoneNumber(contact.getWorkPhone(), "http://en.wikipedia.org/wiki/Employment", Telephone.class));

				Collections.safeAdd(transITPerson.getContact(), CommunicationChannelHelper.constructTransITPhoneNumber(contact.getCell(), "http://en.wikipedia.org/wiki/Mobile_device", Telephone.class));

				Collections.safeAdd(transITPerson.getContact(), CommunicationChannelHelper.constructTransITPhoneNumber(contact.getFax(), "http://en.wikipedia.org/wiki/Employment", Facsimile.class));
			}

			// Tagging sits outside the contact branch, so a person with no personal details still
			// gets tags. Any failure is logged as severe, and the person is returned without tags
			// instead of failing the whole mapping.
			try
			{
				transITPerson.getMeta().addAll(TagMapping.toEmbeddedAtomicStatements(tags.getTags(new GetTagsRequest(transITPerson.getUri())).getTags()));
			}
			catch (Exception e)
			{
				logger.log(Level.SEVERE, "Failed to embed tags for person " + transITPerson.getUri(), e);
			}
			return transITPerson;

		}

		return null;
	}

	// #############################################################################
	// #############################################################################
	// #############################################################################
	// STATIC UTILITY METHODS

	public static Employment generateEmployment(Set<Employee> employmentDetails)
	{
		// A null or empty set gives null. With several entries, iterator().next() takes whichever
		// one the set yields first, so the choice depends on the set's iteration order.
		if (employmentDetails != null && employmentDetails.size() > 0)
		{
			Employee employee = employmentDetails.iterator().next();

			// this is basically a quick and dirty impl of review entity EmploymentType and add to it the equivalent transit terms.
			if (!EmploymentType.NonEmployee.equals(employee.getEmploymentType()))
			{
				// Reached whenever the type is not NonEmployee. A null type counts as employed
				// because equals(null) is false, and it still returns an Employment that may have
				// no fields set.
				Employment employment = new Employment();

				if (employee.getStaff_code() != null)
				{
					employment.setEmployeeNumber(employee.getStaff_code());
				}

				// The employer is set only for a non-empty company URL; a null company, a null URL
				// or an empty URL leaves it unset.
				if (employee.getCompany() != null && employee.getCompany().getUrl() != null && employee.getCompany().getUrl().length() > 0)
				{
					// TODO should this now be company uri?
					employment.setEmployer(employee.getCompany().getUrl());
				}

				return employment;
			}
		}

		return null;
	}

	public static List<LoyaltyProgram> generateLoyaltyPrograms(Set<TravellerLoyaltyProgram> loyaltyPrograms)
	{
		// A null set returns null, but an empty set returns an empty list.
		if (loyaltyPrograms != null)
		{
			List<LoyaltyProgram> transITloyaltyPrograms = new ArrayList<LoyaltyProgram>();

			for (TravellerLoyaltyProgram travellerLoyaltyProgram : loyaltyPrograms)
			{
				LoyaltyProgram loyaltyProgram = new LoyaltyProgram();
				// The number is copied even when it is null, while provider URI and name need a
				// non-null program reference.
				loyaltyProgram.setLoyaltyNumber(travellerLoyaltyProgram.getProgramNumber());
				if (travellerLoyaltyProgram.getLoyaltyProgram() != null)
				{
					loyaltyProgram.setProvider(travellerLoyaltyProgram.getLoyaltyProgram().getUri());
					loyaltyProgram.setName(travellerLoyaltyProgram.getLoyaltyProgram().getProgramName());

				}
				transITloyaltyPrograms.add(loyaltyProgram);
			}
			return transITloyaltyPrograms;
		}

		return null;
	}

	public static IdentityDocument generateIdDocument(Contact contact)
	{
		// Returns null only when both number and country are missing, so a country alone still
		// produces a document with no identifier.
		if (contact.getIDNumber() == null && contact.getIdNumberCountry() == null)
		{
			return null;
		}
		else
		{
			IdentityDocument transITIdNumber = new IdentityDocument();
			// Whitespace is removed everywhere, not only at the ends: "AB 12\t34" becomes
			// "AB1234".
			if (contact.getIDNumber() != null)
			{
				// strip all whitespace
				transITIdNumber.setIdentifier(contact.getIDNumber().replaceAll("[\\s\\t\\n]", ""));
			}
			if (contact.getIdNumberCountry() != null)
			{
				// Only the country code is kept, added to the document's country list.
				transITIdNumber.getCountry().add(contact.getIdNumberCountry().getCountry_code());
			}
			return transITIdNumber;
		}
	}

	public static Passport generatePassport(Contact contact)
	{
		// Same rule as the identity document: either a number or a country is enough to produce a
		// passport.
		if (contact.getPassport() == null && contact.getPassportCountry() == null)
		{
			return null;
		}
		else
		{
			Passport transITPassport = new Passport();
			if (contact.getPassport() != null)
			{
				// strip all whitespace
				transITPassport.setIdentifier(contact.getPassport().replaceAll("[\\s\\t\\n]", ""));
			}
			if (contact.getPassportCountry() != null)
			{
				transITPassport.getCountry().add(contact.getPassportCountry().getCountry_code());
			}
			return transITPassport;
		}
	}

	public static XMLGregorianCalendar generateBirthDate(Date birthDate)
	{
		if (birthDate != null)
		{
			// The calendar uses the JVM default time zone, so the date is read in that zone before
			// conversion.
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(birthDate);
			return SchemaDateTimeUtility.newXMLGregorianCalendar(cal);
		}
		else
		{
			return null;
		}
	}

	public static String generateUri(Long personId)
	{
		if (personId != null)
		{
			return URIManager.generatePersonURI(personId);
		}
		else
		{
			return null;
		}
	}

	public static VehicleOperatorsLicense generateDriverLicense(String driversLicence, Country driversLicenceCountry)
	{
		// Unlike the passport and identity document, a country without a licence number yields
		// null: a null number with a set country gives no document.
		if (driversLicence != null)
		{
			VehicleOperatorsLicense transITDriversLicence = new VehicleOperatorsLicense();
			if (driversLicenceCountry != null)
			{
				transITDriversLicence.getCountry().add(driversLicenceCountry.getCountry_code());
			}
			//strip all whitespace
			transITDriversLicence.setIdentifier(driversLicence.replaceAll("[\\s\\t\\n]", ""));
			return transITDriversLicence;
		}
		return null;
	}

	public static PersonName generatePersonName(Contact contact)
	{
		// A null contact returns null. Otherwise both names are trimmed, so "  Ann " becomes
		// "Ann", and a null name stays null.
		if (contact != null)
		{
			PersonName personName = new PersonName();
			//if not null trims leading and trailing whitespace
			personName.setFirstName(contact.getFname() != null ? contact.getFname().trim(): null);
			personName.setSurName(contact.getSname() != null ? contact.getSname().trim() : null);
			// The title goes through generateNamePrefix, so an unmatched title leaves the prefix
			// null without failing the name.
			personName.setTitle(generateNamePrefix(contact.getTitle()));
			return personName;
		}
		else
		{
			return null;
		}
	}

	public static AgeGroup generateAgeGroup(entity.AgeGroup ageGroup)
	{
		try
		{
			if (ageGroup == null)
			{
				return null;
			}
			// The enum's text is recased by CaseUtility.capFirstLowerRest before fromValue. Any
			// exception from the lookup is logged as a warning and yields null.
			return AgeGroup.fromValue(CaseUtility.capFirstLowerRest(ageGroup.toString()));

		}
		catch (Exception e)
		// FIXME what is the point of this?? just let the exception fly??
		{
			logger.log(Level.WARNING, "Couldn't map the corporate age group " + ageGroup + " to a matching transIT age group.", e);

			return null;
		}
	}

	public static NamePrefix generateNamePrefix(Title title)
	{
		try
		{
			if (title == null || title.getTitle_name() == null)
			{
				return null;
			}
			// Same recasing and lookup for the title name; a null title or a null title name
			// returns null before the lookup.
			return NamePrefix.fromValue(CaseUtility.capFirstLowerRest(title.getTitle_name()));

		}
		catch (Exception e)
		// FIXME what is the point of this?? just let the exception fly??
		{
			logger.log(Level.WARNING, "Couldn't map the corporate title " + title.getTitle_name() + " to a matching transIT title.", e);
			return null;
		}

	}

	public static Gender generateGender(entity.Gender gender)
	{
		try
		{
			if (gender == null)
			{
				return null;
			}
			// Gender uses the same recase-and-lookup scheme, with any failure logged and mapped to
			// null.
			return Gender.fromValue(CaseUtility.capFirstLowerRest(gender.toString()));

		}
		catch (Exception e)
		// FIXME what is the point of this?? just let the exception fly??
		{
			logger.log(Level.WARNING, "Couldn't map the corporate gender " + gender + " to a transIT gender.", e);

			return null;
		}

	}

	/**
	 * Shared by the tag step and the three enum helpers; it is named after the interface, not this
	 * class.
	 */
	public final static Logger	logger	= Logger.getLogger(CorporatePersonToTransITTransformer.class.getName());

}
