/*
 * Pulls an employee's profile from an external HR SOAP profiles service and creates or updates the
 * matching local person, employee record and role-size tag. The request is first bean-validated.
 * The local person is then found either by a person-ID meta statement or by staff code and
 * organisation, and the staff code comes from the stored employment or from the request's
 * employment affiliations. The profile is fetched through a lazily built web-service proxy cached
 * in an AtomicReference, and it either creates a new person or overwrites fields of the existing
 * one. An unknown or inactive profile marks an existing local person as no longer employed.
 */
package com.dortanex.clients.com.oldmutual.profile.integration;

import com.oldmutual.integration.profiles.IdentificationType;
import com.oldmutual.integration.profiles.LegalIdentification;
import com.oldmutual.integration.profiles.ProfileInfo;
import com.oldmutual.integration.profiles.ProfileRequest;
import com.oldmutual.integration.profiles.soap.Profiles;
import com.oldmutual.integration.profiles.soap.ProfilesService;
import com.oldmutual.integration.profiles.soap.SystemError;
import com.oldmutual.integration.profiles.soap.UnknownProfile;
import com.dortanex.profile.integration.InsufficientInformationException;
import com.dortanex.profile.integration.NotRelevantException;
import com.dortanex.profile.integration.RetrieveProfileRequest;
import com.dortanex.profile.integration.RetrieveProfileResponse;
import com.dortanex.profile.integration.UserProfileNotActiveException;
import com.dortanex.profile.integration.synchronise.UpdateProfileOutcome;
import com.dortanex.tags.meaningful.ConstraintViolationException;
import com.dortanex.tags.meaningful.GetTagsRequest;
import com.dortanex.tags.meaningful.GetTagsResponse;
import com.dortanex.tags.meaningful.InsufficientRoleException;
import com.dortanex.tags.meaningful.NoSuchPredicateDefinedException;
import com.dortanex.tags.meaningful.SetTagRequest;
import com.dortanex.tags.meaningful.Tag;
import com.dortanex.tags.meaningful.Tags;
import com.dortanex.tags.meaningful.ValueNotAllowedException;
import com.dortanex.transIT.tools.core.entity.AffiliationUtility;
import com.dortanex.transit._2008a.entities.Employment;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;
import com.dortanex.util.string.CaseUtility;
import com.dortanex.xml.ws.confabulation.Direction;
import com.dortanex.xml.ws.confabulation.handlers.logging.LogSoapMessage;

import entity.AgeGroup;
import entity.Contact;
import entity.Country;
import entity.Employee;
import entity.EmploymentType;
import entity.Gender;
import entity.MemberType;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.Title;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.ValidatorFactory;
import javax.xml.namespace.QName;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import session.service.CompanyDoesNotExistException;
import session.service.EmployeeServiceLocal;
import session.service.FindPersonByStaffCodeRequest;
import session.service.PersonDoesNotExistException;
import session.service.PersonServiceLocal;
import session.service.UnkownCompanyException;

import utility.Config;
import utility.person.URIManager;

/**
 * Stateless local bean; the organisation URI it holds is used both to match employment
 * affiliations and stored employments and to look up the company record by URI, so one instance
 * serves exactly one organisation.
 */
@Stateless
@Local(com.dortanex.profile.integration.PullProfileAdaptor.class)
public class PullProfileAdaptor implements com.dortanex.profile.integration.PullProfileAdaptor {
    
    /**
     * Default constructor used by the container; it leaves the organisation at the same default
     * URI as the field initialiser.
     */
    public PullProfileAdaptor(){
        this.organisation = "http://www.oldmutual.com";
    }
    
    
    /**
     * Lets the bean be pointed at another organisation URI; every employer match, company lookup
     * and non-employee marking then uses this value.
     */
    public PullProfileAdaptor(String organisation){
        this.organisation = organisation;
    }

    /**
     * Orchestrates a pull: validate, find the local person (may be null), pick a staff code, fetch
     * the remote profile, then create, update or mark as non-employee. Only an unknown profile for
     * a person with no local record reaches the caller as UserProfileNotActiveException; remote
     * system errors and any other failure, including InsufficientRoleException from tagging, are
     * logged and rethrown unchecked.
     */
    @Override
    public RetrieveProfileResponse updateProfile(RetrieveProfileRequest request) throws UserProfileNotActiveException, InsufficientInformationException, NotRelevantException {
        checkPreconditions(request);

        // Runs before the staff-code lookup because, when a person ID is given, the staff code is
        // read from this stored person's first employment.
        Person locallyStoredPerson = this.findTheLocalProfile(request);

        String staffCode = this.retrieveEmploymentForOrganisation(request.getTemplate(), locallyStoredPerson);

        // The UserProfileNotActiveException thrown inside the UnknownProfile handler is not caught
        // by the later catch of Exception, since sibling catch blocks never handle each other's
        // throws.
        try {
            ProfileInfo profile = getProfiles(staffCode);

            return this.createOrUpdateProfile(profile, staffCode, locallyStoredPerson);
        } catch (UnknownProfile e) {
            logger.fine("Unable to retrieve the employee's profile from Example Insurer HR using staff code '" + staffCode + "'. Disabling inactive local profile");

            // A known local person whose profile vanished remotely is kept but marked as no longer
            // employed rather than deleted.
            if(locallyStoredPerson != null){
                return generateResponseForLocalProfile(locallyStoredPerson);
            } else {
                throw new UserProfileNotActiveException("A profile for the employee with staff code " + staffCode + " cannot be located.");
            }
        } catch (SystemError e) {
            // The fault detail may be absent, so both the log and the exception message fall back
            // to a placeholder text.
            logger.log(Level.WARNING, "Failed to retrieve the employee's profile from Example Insurer HR: System error: " + (e.getFaultInfo() != null ? e.getFaultInfo().getMessage() : "(unspecified)."));
            throw new RuntimeException("Example Insurer HR system error: " + (e.getFaultInfo() != null ? e.getFaultInfo().getMessage() : "(no message)"), e);
        } catch (Exception e){
            logger.log(Level.WARNING, "Failed to retrieve the employee's profile from Example Insurer HR", e);
            throw new RuntimeException("Error: " + e.getMessage(), e);
        }
    }

    /**
     * The outcome depends on the employee service's answer: true gives Updated with a work
     * summary, false (nothing changed) gives Unchanged; the person is attached in both cases.
     */
    private RetrieveProfileResponse generateResponseForLocalProfile(Person locallyStoredPerson) {
        boolean markedNotEmployee = this.markAsNonEmployee(locallyStoredPerson);
        RetrieveProfileResponse retrieveProfileResponse = new RetrieveProfileResponse();
        if (markedNotEmployee) {
            retrieveProfileResponse.setWorkSummary("Marked as non-employee");
            retrieveProfileResponse.setUpdateProfileOutcome(UpdateProfileOutcome.Updated);
        } else {
            retrieveProfileResponse.setUpdateProfileOutcome(UpdateProfileOutcome.Unchanged);
        }
        retrieveProfileResponse.setPerson(locallyStoredPerson);

        return retrieveProfileResponse;
    }

    /**
     * Resolves the local person in one of two ways. With a person-ID meta statement it loads by
     * primary key, and a missing row raises UserProfileNotActiveException. Without one it requires
     * an employment for this organisation with a staff code, else NotRelevantException or
     * InsufficientInformationException. It then looks the person up by staff code and company,
     * returning null when no such person exists so the caller creates one.
     */
    public Person findTheLocalProfile(RetrieveProfileRequest request) throws UserProfileNotActiveException, NotRelevantException, InsufficientInformationException {
        Person locallyStoredPerson = null;

        Long personID = getPersonId(request.getTemplate().getMeta());
        if (personID == null) {
            String staffCode = this.getValidStaffCodeFromEmployment(request.getTemplate());
            try {
                FindPersonByStaffCodeRequest findPersonByStaffCodeRequest = new FindPersonByStaffCodeRequest(staffCode, organisation);
                locallyStoredPerson = personServiceLocal.findPersonByStaffCodeAndCompany(findPersonByStaffCodeRequest).getPerson();
                return locallyStoredPerson;
            } catch (PersonDoesNotExistException e) {
                return locallyStoredPerson;
            } catch (CompanyDoesNotExistException e) {
                // An unknown company is treated as a configuration fault and surfaces unchecked
                // rather than as a per-person outcome.
                throw new RuntimeException("Tried to get the profile for a company that does not exist company  " + organisation + " for person with staff code " + staffCode);
            }
        }
        locallyStoredPerson = entityManager.find(entity.Person.class, personID);
        if (locallyStoredPerson == null) {
            throw new UserProfileNotActiveException("Invalid Person Id: " + personID);
        }
        return locallyStoredPerson;
    }
    
    /**
     * Null local person means create (outcome Created). Otherwise an employment present but
     * inactive diverts to non-employee marking, and everything else overwrites the stored fields
     * (outcome Updated). A profile with no employment at all still goes through the update, where
     * the employment fields mark the person as a non-employee.
     */
    private RetrieveProfileResponse createOrUpdateProfile(ProfileInfo profile, String staffCode, entity.Person locallyStoredPerson) throws InsufficientRoleException {
        RetrieveProfileResponse retrieveProfileResponse = new RetrieveProfileResponse();
        if (locallyStoredPerson == null) {
            entity.Person person = createPerson(staffCode, profile);
            retrieveProfileResponse.setUpdateProfileOutcome(UpdateProfileOutcome.Created);
            retrieveProfileResponse.setPerson(person);
        } else {
            retrieveProfileResponse.setPerson(locallyStoredPerson);
            if (profile.getEmployment() != null && !profile.getEmployment().isActive()) {
                logger.fine("Employee with staff code '" + profile.getId() + "' is not active, mark as non employee.");
                return generateResponseForLocalProfile(locallyStoredPerson);
            }
            // Calls the public two-argument overload, not the request-based method of the same
            // name.
            updateProfile(locallyStoredPerson, profile);
            retrieveProfileResponse.setUpdateProfileOutcome(UpdateProfileOutcome.Updated);
        }
        return retrieveProfileResponse;
    }

    /**
     * Requires at least one contact and one employment on the person: get(0) or next() throws on
     * an empty collection. Only the first of each is synchronised; contact and employment fields
     * are written before the merge, and the role-size tag is written through the tags service.
     */
    public void updateProfile(entity.Person locallyStoredPerson, ProfileInfo profile) throws InsufficientRoleException {
        setAuthoritativeContactInformation(locallyStoredPerson.getPersonalDetails().get(0), profile);
        //Just get the first employment
        setAuthoritativeEmploymentFields(locallyStoredPerson.getEmploymentDetails().iterator().next(), profile);
        //Sync the role size tag
        setAuthoritativeRoleSize(locallyStoredPerson.getPersonId(), profile);
        // The last-updated stamp is refreshed on every successful sync, even if no field value
        // actually changed.
        locallyStoredPerson.setLastUpdated(new java.sql.Timestamp(System.currentTimeMillis()));
        entityManager.merge(locallyStoredPerson);
    }
    
    /**
     * Builds a new person from the remote profile. It creates an enabled member typed "employee"
     * and a contact shared with that member, and adds an employee record only when the profile
     * carries employment. The member-type and company named queries use getSingleResult, so each
     * must match exactly one row or the call throws.
     */
    public entity.Person createPerson(String staffCode, ProfileInfo profile) throws InsufficientRoleException {
        entity.Person personEntity = new entity.Person();
        //Create an enabled member with the employee member type
        Members member = new Members();
        Query findMemberType = entityManager.createNamedQuery("MemberType.findByDescription");
        findMemberType.setParameter(1, "employee");
        MemberType memberType = (MemberType) findMemberType.getSingleResult();
        member.setMemberType(memberType);
        member.setDisabled(false);
        //Get the contact information
        Contact contact = new Contact();
        contact.setMember(member);

        // Contact, birth, gender and identification fields are applied before the name fields; the
        // name block is skipped entirely when the profile has no name.
        this.setAuthoritativeContactInformation(contact, profile);

        if (profile.getName() != null) {
            mapTitle(profile.getName().getTitle(), contact);

            contact.setFname(profile.getName().getFirstName());
            contact.setMiddleName(profile.getName().getMiddleName());
            contact.setSname(profile.getName().getLastName());
        }

        personEntity.getPersonalDetails().add(contact);
        
        if (profile.getEmployment() != null) {
            // The employee shares the contact's member; the staff code set here is cleared again
            // by setAuthoritativeEmploymentFields if the profile's employment is inactive.
            Employee employee = new Employee();
            employee.setMember(member);
            employee.setStaff_code(staffCode);
            setAuthoritativeEmploymentFields(employee, profile);
            //Get the company
            Query findCompany = entityManager.createNamedQuery("Merchants.findByURI");
            //The organisation URL is the URI of the company
            findCompany.setParameter(1, organisation);
            Merchants company = (Merchants) findCompany.getSingleResult();
            employee.setCompany(company);
            personEntity.getEmploymentDetails().add(employee);
        }

        //We have no way of knowing the age group (ADULT vs YOUNG...),
        //so assume ADULT
        contact.setAgeGroup(AgeGroup.ADULT);
        // The role-size tag is written only after persist, using whatever person ID the entity
        // carries at that point; setAuthoritativeRoleSize logs and skips when the ID is still
        // null.
        personEntity.setLastUpdated(new java.sql.Timestamp(System.currentTimeMillis()));
        entityManager.persist(personEntity);

        this.setAuthoritativeRoleSize(personEntity.getPersonId(), profile);

        return personEntity;
    }
    
    /**
     * Does nothing unless the profile has employment with a role and a role size. Existing
     * role-size tags for the person are each overwritten with the new size; if none exist a single
     * new tag is created. Writes run under a role list holding only the profile-admin role.
     * Constraint, predicate and value rejections are logged and swallowed, while
     * InsufficientRoleException propagates to the caller.
     */
    public void setAuthoritativeRoleSize(Long personId, ProfileInfo profile) throws InsufficientRoleException {
        if( profile.getEmployment() != null && profile.getEmployment().getRole() != null && profile.getEmployment().getRole().getSize() != null) {
            if( personId != null ) {
                // The tag lookup sits outside the try, so any failure there is not caught by the
                // handlers below.
                GetTagsResponse getTagsResponse = tagsService.getTags(new GetTagsRequest(URIManager.generatePersonURI(personId),"http://www.oldmutual.com/roleSize"));
                try {
                    List<String> roles = new ArrayList<>();
                    roles.add("OMProfileAdmin");
                    if( getTagsResponse.getTags().size() > 0 ) {
                        for( Tag tag: getTagsResponse.getTags()) {
                            tag.setValue(profile.getEmployment().getRole().getSize());
                            tagsService.setTag(new SetTagRequest(tag,"ompullprofileadapter", roles));
                        }
                    } else {
                        logger.severe("Creating role size: " );
                        tagsService.setTag(new SetTagRequest( new Tag(URIManager.generatePersonURI(personId),"http://www.oldmutual.com/roleSize", profile.getEmployment().getRole().getSize()), "ompullprofileadapter", roles));
                    }
                } catch (ConstraintViolationException e) {
                    logger.severe("Trying to update http://www.oldmutual.com/roleSize tag with a value that violates a contraint.");
                } catch (NoSuchPredicateDefinedException e) {
                    logger.severe("Trying to update http://www.oldmutual.com/roleSize tag but definition does not exist");
                } catch (ValueNotAllowedException e) {
                    logger.severe("Trying to update http://www.oldmutual.com/roleSize tag with a value that is not allowed.");
                }
            } else {
                logger.severe("Tryig to sync role size without providing a person ID.  Serious error. Yikesey do dar");
            }
        }
    }
    
    /**
     * Normalises the case of the remote title (lower-cased, then CaseUtility.capitalise) before
     * looking it up by name. No match is logged and leaves the contact's existing title untouched.
     * A null title or contact returns the contact unchanged.
     */
    public Contact mapTitle(String title, Contact contact) {
        if (title != null && contact != null) {
            title = CaseUtility.capitalise(title.toLowerCase());
            try {
                Query query = entityManager.createNamedQuery("Title.findByName");
                query.setParameter(1, title);
                Title titleEntity = (Title) query.getSingleResult();
                contact.setTitle(titleEntity);
            } catch (NoResultException e) {
                logger.severe("Could not map one of the Example Insurer titles to a Example Travel title. Title is " + title);
            }
            return contact;
        }

        return contact;
    }

    /**
     * Active employment maps the contract type through EmploymentType.fromString. An unrecognised
     * type is logged and keeps the current employment type, and a null contract type changes
     * nothing. Missing or inactive employment clears the staff code and sets NonEmployee, so the
     * record no longer matches by staff code.
     */
    public Employee setAuthoritativeEmploymentFields(Employee employee, ProfileInfo profile) {
        if (profile.getEmployment() != null && profile.getEmployment().isActive()) {
            if (profile.getEmployment().getContractType() != null) {
                EmploymentType employmentType = EmploymentType.fromString(profile.getEmployment().getContractType());
                if (employmentType != null) {
                    employee.setEmploymentType(employmentType);
                } else {
                    logger.severe("An unknown employment type (" + profile.getEmployment().getContractType() + ") was received from Example Insurer HR for staff code " + employee.getStaff_code() + ".");
                }
            }
        } else {
            employee.setStaff_code(null);
            employee.setEmploymentType(EmploymentType.NonEmployee);
        }

        return employee;
    }

    /**
     * Only non-null remote values overwrite local ones, so blank remote fields never erase stored
     * data. The gender name is upper-cased to match the enum constant, and valueOf throws
     * IllegalArgumentException if no constant matches.
     */
    public Contact setAuthoritativeContactInformation(Contact contact, ProfileInfo profile) {
        if (profile.getDateOfBirth() != null) {
            // Converts the XML calendar to epoch milliseconds, then to a java.util.Date.
            contact.setBirthDate(new Date(profile.getDateOfBirth().toGregorianCalendar().getTimeInMillis()));
        }

        if (profile.getGender() != null) {
            contact.setGender(Gender.valueOf(profile.getGender().value().toUpperCase()));
        }

        if (profile.getContact() != null && profile.getContact().getEmailAddress() != null) {
            contact.setEmail(profile.getContact().getEmailAddress());
        }
        if (profile.getContact() != null && profile.getContact().getMobileTelephoneNumber() != null) {
            contact.setCell(profile.getContact().getMobileTelephoneNumber());
        }

        if (profile.getContact() != null && profile.getContact().getOfficeTelephoneNumber() != null) {
            contact.setWorkPhone(profile.getContact().getOfficeTelephoneNumber());
        }

        //Is there a way to know that the person is not a South African
        //except for by inspecting the format of the SA id number?
        for (LegalIdentification legalIdentification : profile.getIdentification()) {
            // Passport and identity-document entries fill separate fields. Other or null types are
            // ignored, and with several entries of one type the last one wins.
            if (legalIdentification.getType() != null && legalIdentification.getType().equals(IdentificationType.PASSPORT)) {
                if (legalIdentification.getIdentifier() != null) {
                    contact.setPassport(legalIdentification.getIdentifier());
                }
                if (legalIdentification.getCountry() != null) {
                    // The country is loaded by primary key; an unknown key makes find return null,
                    // which is stored as the country.
                    contact.setPassportCountry(entityManager.find(Country.class, legalIdentification.getCountry()));
                }
            } else if (legalIdentification.getType() != null && legalIdentification.getType().equals(IdentificationType.IDENTITY_DOCUMENT)) {
                if (legalIdentification.getIdentifier() != null) {
                    contact.setIDNumber(legalIdentification.getIdentifier());
                }
                if (legalIdentification.getCountry() != null) {
                    contact.setIdNumberCountry(entityManager.find(Country.class, legalIdentification.getCountry()));
                }
            }
        }

        return contact;
    }

    
    /**
     * Wraps the staff code in a profile request and unwraps the single profile from the response;
     * UnknownProfile and SystemError come straight from the SOAP port.
     */
    private ProfileInfo getProfiles(String staffCode) throws RemoteException, UnknownProfile, SystemError {
        ProfileRequest profileRequest = new ProfileRequest();
        profileRequest.setProfile(staffCode);

        Profiles profiles = this.getProfiles();

        return profiles.getProfile(profileRequest).getProfile();
    }

    /**
     * Delegates to the employee service for this organisation. A null person returns false
     * (nothing marked), and the service's checked failures are rethrown unchecked.
     */
    private boolean markAsNonEmployee(entity.Person locallyStoredPerson) {
        if (locallyStoredPerson != null) {
            try {
                logger.info("Marking as non-employee with person id: " + locallyStoredPerson.getPersonId());
                return employeeServiceLocal.markAsNoLongerEmployed(locallyStoredPerson.getPersonId(), this.organisation);
            } catch (PersonDoesNotExistException p) {
                logger.log(Level.SEVERE,"You will never see this muhaha but in case you do problem marking as non employee for person " + locallyStoredPerson.getPersonId());
                throw new RuntimeException("Problem marking a person as a non employee for person " + locallyStoredPerson.getPersonId(), p);
            } catch (UnkownCompanyException e) {
                logger.log(Level.SEVERE, "You will never see this muhaha but in case you do problem marking the person as a non employee because the does exist " + locallyStoredPerson.getPersonId());
                throw new RuntimeException("The company does not exist. URI is " + this.organisation);
            }
        }
        return false;
    }

    /**
     * Any bean-validation violation aborts with an unchecked exception, not
     * InsufficientInformationException.
     */
    private void checkPreconditions(RetrieveProfileRequest request) throws InsufficientInformationException {
        if (haveBeanValidationsBeenViolated(request)) {
            throw new RuntimeException("Invalid request specified.");
        }
    }

    private static Logger logger = Logger.getLogger(PullProfileAdaptor.class.getName());

    /**
     * Logs every violation with a running 1-based number before reporting whether any were found.
     */
    private boolean haveBeanValidationsBeenViolated(Object object) {
        Set<ConstraintViolation<Object>> constraintViolations = validatorFactory.getValidator().validate(object);
        int count = 0;
        for (ConstraintViolation<Object> constraintViolation : constraintViolations) {
            count++;
            logger.severe("Constraint violation " + count + ". = " + constraintViolation);
        }
        return !constraintViolations.isEmpty();
    }

    /**
     * Built once per bean instance and reused for every request.
     */
    private ValidatorFactory validatorFactory = Validation.buildDefaultValidatorFactory();

    /**
     * A person-ID meta statement means findTheLocalProfile has already loaded a non-null local
     * person, so the staff code is read from that stored employment. Otherwise it comes from the
     * request's employment affiliations.
     */
    private String retrieveEmploymentForOrganisation(com.dortanex.transit._2008a.entities.Person person,Person localPerson) throws NotRelevantException, InsufficientInformationException, UserProfileNotActiveException {
        //1. See if we know anything about the person already. If we do, we can
        //ask ourselves if this person is an employee!
        Long personId = getPersonId(person.getMeta());
        if (personId != null) {
            return this.getValidStaffCodeFromPerson(personId,localPerson);
        } else {
            return this.getValidStaffCodeFromEmployment(person);
        }
    }

    /**
     * Scans only Employment affiliations whose employer equals this organisation; with several
     * matches the last one is used. No match gives NotRelevantException, and a match with a null
     * or empty employee number gives InsufficientInformationException.
     */
    private String getValidStaffCodeFromEmployment(com.dortanex.transit._2008a.entities.Person person) throws NotRelevantException, InsufficientInformationException {
        Employment employmentDetails = null;
        for (Employment employment : AffiliationUtility.filterByType(person.getAffiliation(), Employment.class)) {
            if (employment.getEmployer() != null) {
                if (employment.getEmployer().equals(this.getOrganisation())) {
                    employmentDetails = employment; //The last matching employment is used
                }
            }
        }

        if (employmentDetails == null) {
            throw new com.dortanex.profile.integration.NotRelevantException("Not an employee");
        } else if (employmentDetails.getEmployeeNumber() == null || employmentDetails.getEmployeeNumber().isEmpty()) {
            throw new InsufficientInformationException("Marked as employee, but has no staff code");
        }
        return employmentDetails.getEmployeeNumber();
    }

    private static final String adapterDisplayName = "Example Insurer HR"; // Display name for the adapter user interfaces.
    @Inject
    PersonServiceLocal personServiceLocal;
    @Inject
    EmployeeServiceLocal employeeServiceLocal;
    @Inject
    Tags tagsService;

    /**
     * Returns the first meta statement whose predicate is the person-ID predicate, or null when
     * none matches. A non-numeric value makes Long.parseLong throw NumberFormatException.
     */
    private Long getPersonId(List<EmbeddedAtomicStatement> meta) {
        for (EmbeddedAtomicStatement embeddedAtomicStatement : meta) {
            if (embeddedAtomicStatement.getPredicate() != null) {
                if (embeddedAtomicStatement.getPredicate().equals("http://www.dortanex.com/person/id")) {
                    return Long.parseLong(embeddedAtomicStatement.getValue());
                }
            }
        }
        return null;
    }

    /**
     * The first stored employment must belong to a company whose URL equals this organisation and
     * be Permanent or Temporary. A blank staff code, after trimming, raises
     * InsufficientInformationException; the code is returned untrimmed. Anything else raises
     * NotRelevantException carrying the local person. A lazily loaded entity that no longer exists
     * surfaces as EntityNotFoundException and is mapped to UserProfileNotActiveException.
     */
    private String getValidStaffCodeFromPerson(Long personId,Person localPerson) throws UserProfileNotActiveException, NotRelevantException, InsufficientInformationException {
        try {
            // We need to ask if this person is employed by us.
            if (localPerson.getEmploymentDetails() != null && localPerson.getEmploymentDetails().iterator().hasNext()
                && localPerson.getEmploymentDetails().iterator().next().getCompany() != null && localPerson.getEmploymentDetails().iterator().next().getCompany().getUrl() != null
                && localPerson.getEmploymentDetails().iterator().next().getCompany().getUrl().equals(this.organisation)
                && localPerson.getEmploymentDetails().iterator().next().getEmploymentType() != null && (localPerson.getEmploymentDetails().iterator().next().getEmploymentType().equals(EmploymentType.Permanent) || localPerson.getEmploymentDetails().iterator().next().getEmploymentType().equals(EmploymentType.Temporary))) {
                // This is our employee. We can do something.
                if (localPerson.getEmploymentDetails().iterator().next().getStaff_code() == null || localPerson.getEmploymentDetails().iterator().next().getStaff_code().trim().isEmpty()) {
                    throw new InsufficientInformationException("Marked as employee, but has no staff code");
                }
                return localPerson.getEmploymentDetails().iterator().next().getStaff_code();
            } else {
                throw new NotRelevantException("The person with ID " + personId + " is not an employee as such we do not update", localPerson);
            }
        } catch (EntityNotFoundException e) {
            throw new UserProfileNotActiveException("You have specified a person that is not known " + personId);
        }
    }

    /**
     * Creates the SOAP proxy on first use from the configured WSDL URL, service name and port
     * name, appending a handler that logs messages in both directions. compareAndSet keeps the
     * first proxy stored if two threads race, and every caller returns the stored one. Any
     * failure, such as a malformed URL, is rethrown unchecked.
     */
    private Profiles getProfiles() {
        try {
            if (profilesReference.get() == null ) {
                logger.info("Creating Profiles service proxy to: " + Config.getProperty("old.mutual.pull.profile.adaptor.profiles.service.wsdl"));
                ProfilesService profilesService = new ProfilesService(new java.net.URL(Config.getProperty("old.mutual.pull.profile.adaptor.profiles.service.wsdl")), new QName(Config.getProperty("old.mutual.pull.profile.adaptor.profiles.service.namespace"), Config.getProperty("old.mutual.pull.profile.adaptor.profiles.service.name")));
                Profiles profiles = profilesService.getPort(new QName(Config.getProperty("old.mutual.pull.profile.adaptor.profiles.service.namespace"), Config.getProperty("old.mutual.pull.profile.adaptor.profiles.service.port")), Profiles.class);
                Binding binding = ((BindingProvider) profiles).getBinding();
                List<Handler> handlers = binding.getHandlerChain();
                handlers.add(new LogSoapMessage(Direction.Both));
                binding.setHandlerChain(handlers);
                 profilesReference.compareAndSet(null, profiles);
            }
           return profilesReference.get();
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Failed to create a 'Profiles' web service proxy: " + e, e);
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Setters for the injected collaborators allow wiring outside a container.
     */
    public void setPersonServiceLocal(PersonServiceLocal personServiceLocal) {
        this.personServiceLocal = personServiceLocal;
    }
    
    // The created entity manager is injected as a dependency.
    @PersistenceContext
    EntityManager entityManager;

    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }
    
    public void setEmployeeServiceLocal(EmployeeServiceLocal employeeServiceLocal) {
        this.employeeServiceLocal = employeeServiceLocal;
    }
    
    // Hold the profiles service reference in a thread safe manner
    private AtomicReference<Profiles> profilesReference = new AtomicReference<>();
    
    /**
     * Only takes effect while no proxy is cached; once one exists, including one built by
     * getProfiles(), later calls are ignored.
     */
    public void setProfiles(Profiles profiles) {
        profilesReference.compareAndSet(null, profiles);
    }
    
    /**
     * Default organisation URI, compared with employers and company URLs and used as the company
     * lookup key.
     */
    private String organisation = "http://www.oldmutual.com";

    @Override
    public String getOrganisation() {
        return organisation;
    }
    
    /**
     * Fixed label for adapter user interfaces; it does not change with the organisation URI.
     */
    @Override
    public String getAdapterDisplayName() {
        return adapterDisplayName;
    }
    
}
