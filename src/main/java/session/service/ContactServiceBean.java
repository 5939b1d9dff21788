/*
 * Stateless EJB that reads, creates and updates traveller Person records, their contact and member
 * links, and their title, loyalty, meal and seat preferences, all through one container-injected
 * JPA EntityManager. Incoming Person graphs often hold references that carry only a key, such as a
 * merchant id, lob id, title id, country code, meal code or loyalty ftn code. Each method swaps
 * these for entities loaded by find or a named query before it merges, so the merged graph points
 * at rows loaded in this persistence context. VIP data is handed to the injected VipTraveller bean
 * during create and update. The admin update also gives a member an Account, a MemberRole and
 * login credentials, after a flush.
 */
package session.service;

import com.dortanex.vipTraveller.VipTraveller;
import com.dortanex.vipTraveller.VipTravellerRequest;
import com.dortanex.vipTraveller.VipTravellerResponse;

import dataTransferObject.person.PersonDTO;

import entity.Account;
import entity.Contact;
import entity.Country;
import entity.Employee;
import entity.Lob;
import entity.LoyaltyProgram;
import entity.MemberRole;
import entity.MemberType;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.RelativeSeatPosition;
import entity.Role;
import entity.SeatConfiguration;
import entity.SupplierMeal;
import entity.Title;
import entity.TravellerFlightPreference;
import entity.TravellerLoyaltyProgram;
import entity.flight.FlightType;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.naming.Context;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import utility.StringHelperFunctions;
import utility.encryption.CardEncryption;

/**
 * Serves both the local and the remote business interface, so remote callers get detached objects;
 * getPersonDetails loads collections before returning for that reason.
 */
@Stateless
public class ContactServiceBean implements ContactServiceLocal, ContactServiceRemote
{
    /**
     * @param entityManager : the entityManager to set
     */
    public void setEntityManager(EntityManager entityManager)
    {
        // Lets code outside the container, such as a test, supply the EntityManager that
        // @PersistenceContext would otherwise inject; every find, query and merge in this bean
        // goes through this field.
        this.entityManager = entityManager;
    }

    /**
     * Only createPerson and updateTraveller log through this logger; the other methods print stack
     * traces to standard error instead.
     */
    Logger logger = Logger.getLogger(ContactServiceBean.class);

    Context context = null;
    TitleServiceLocal titleService = null;

    /**
     * Entities returned by find and named queries are managed inside the caller's transaction, so
     * setter calls on them are part of what gets written, alongside the explicit merges.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * createPerson calls createVip and updateTraveller calls updateVip; in both, the entity inside
     * the response becomes the person's vip link.
     */
    @EJB
    VipTraveller vipTraveller;

    @Override
    public Contact getContactByMemberId(Long memberId) throws Exception
    {
        // Positional parameter 1 is the member id expected by Contact.findByMemberId.
        Query queryToRunToGetContactByMemberId = entityManager.createNamedQuery("Contact.findByMemberId");
        queryToRunToGetContactByMemberId.setParameter(1, memberId);
        List<Contact> contactByMemberIdList = queryToRunToGetContactByMemberId.getResultList();
        // Check to see if the contact exists
        if ( ! contactByMemberIdList.isEmpty() )
        {
            // If several contacts share one member id, only the first in result order is returned.
            return contactByMemberIdList.get(0);
        }

        // An empty result is reported as a checked exception naming the id rather than as null, so
        // callers that test for existence must catch it.
        throw new Exception ("There is no contact for this member id " +  memberId) ;
    }

    @Override
    public void mergeContactNoReturn(Contact contact) throws Exception
    {
        try
        {
            // The managed copy that merge returns is discarded, so the caller's contact object
            // stays detached and later changes to it are not tracked; the catch only rethrows
            // unchanged.
            entityManager.merge(contact);
        }
        catch ( Exception e)
        {
            throw e;
        }
    }

    /**
     * Method to create a person
     * @param person
     * @return
     * @throws Exception
     */
    @Override
    public Person createPerson(Person person,VipTravellerRequest vipTravellerRequest) throws Exception
    {

        // A new Person is assembled from the input's collections rather than merging the input
        // itself, so fields not copied below keep whatever new Person() gives them; only
        // employment, personal, flight, loyalty, VIP and vehicle data reach the database.
        Person personMerge = new Person();
        try
        {
            // Only the first employment detail is resolved: its company is replaced by the
            // Merchants row with the same merchant id. A first entry without a company throws and
            // aborts creation through the outer catch.
            if(!person.getEmploymentDetails().isEmpty()){
                Merchants merchant = entityManager.find(Merchants.class, person.getEmploymentDetails().iterator().next().getCompany().getMerchant_id());
                person.getEmploymentDetails().iterator().next().setCompany(merchant);
            }

            // The cost centre (Lob) is optional and is re-fetched by its lob id only when the
            // first employment detail carries one.
            if(!person.getEmploymentDetails().isEmpty() && person.getEmploymentDetails().iterator().next().getTheLob() != null){

                Lob costCentre = entityManager.find(Lob.class, person.getEmploymentDetails().iterator().next().getTheLob().getLobid());
                person.getEmploymentDetails().iterator().next().setTheLob(costCentre);
            }

            // personMerge shares the same collection instance, so the replacements made above are
            // what gets merged.
            personMerge.setEmploymentDetails(person.getEmploymentDetails());
            // A title is required: the first personal detail must hold a title with an id, and an
            // empty personal-details list or a missing title throws here and fails creation.
            Title title = entityManager.find(Title.class, person.getPersonalDetails().iterator().next().getTitle().getTitle_id());
            person.getPersonalDetails().iterator().next().setTitle(title);
            // First name and surname are rewritten through
            // StringHelperFunctions.convertFirstLettersToUppers before saving; only the first
            // personal detail is touched.
            person.getPersonalDetails().get(0).setFname(StringHelperFunctions.convertFirstLettersToUppers(person.getPersonalDetails().get(0).getFname()));
            person.getPersonalDetails().get(0).setSname(StringHelperFunctions.convertFirstLettersToUppers(person.getPersonalDetails().get(0).getSname()));

            // Each of the three optional country references (ID number, driver's licence,
            // passport) is resolved by country code via Country.findByCode; getSingleResult throws
            // when the code matches no row or several, which aborts creation.
            if(person.getPersonalDetails().get(0).getIdNumberCountry() != null){
                Query idNumberCountryQuery = entityManager.createNamedQuery("Country.findByCode");
                idNumberCountryQuery.setParameter(1, person.getPersonalDetails().get(0).getIdNumberCountry().getCountry_code());
                Country idNumberCountry = (Country) idNumberCountryQuery.getSingleResult();
                person.getPersonalDetails().get(0).setIdNumberCountry(idNumberCountry);
            }

            if(person.getPersonalDetails().get(0).getDriversLicenceCountry() != null){
                Query driverLicenceCountryQuery = entityManager.createNamedQuery("Country.findByCode");
                driverLicenceCountryQuery.setParameter(1, person.getPersonalDetails().get(0).getDriversLicenceCountry().getCountry_code());
                Country driverLicenceCountry = (Country) driverLicenceCountryQuery.getSingleResult();
                person.getPersonalDetails().get(0).setDriversLicenceCountry(driverLicenceCountry);
            }

            if(person.getPersonalDetails().get(0).getPassportCountry() != null){
                Query passportCountryQuery = entityManager.createNamedQuery("Country.findByCode");
                passportCountryQuery.setParameter(1, person.getPersonalDetails().get(0).getPassportCountry().getCountry_code());
                Country passportCountry = (Country) passportCountryQuery.getSingleResult();
                person.getPersonalDetails().get(0).setPassportCountry(passportCountry);
            }

            personMerge.setPersonalDetails(person.getPersonalDetails());

            // Meal lookups run in their own try: a bad meal code is logged and creation goes on,
            // but the exception skips setFlightPreferences, so no flight preferences reach
            // personMerge at all.
            try
            {
            	if ( person.getFlightPreferences() != null)
            	{
            		for ( int i = 0; i < person.getFlightPreferences().size(); i ++)
            		{
            			// Only preferences whose meal carries a meal code are resolved; that stub
            			// is swapped for the SupplierMeal row found by
            			// SupplierMeal.findMealIdFromMealCode.
            			if ( person.getFlightPreferences().get(i).getSupplierMeals() != null && person.getFlightPreferences().get(i).getSupplierMeals().getMealCode() != null)
            			{
                            Query findMealIdFromMealCodeQuery = entityManager.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                            findMealIdFromMealCodeQuery.setParameter(1, person.getFlightPreferences().get(i).getSupplierMeals().getMealCode());
                            SupplierMeal supplierMeal = (SupplierMeal) findMealIdFromMealCodeQuery.getSingleResult();
                            person.getFlightPreferences().get(i).setSupplierMeals(supplierMeal);
            			}
            		}

            		personMerge.setFlightPreferences(person.getFlightPreferences());
            	}
            }
            catch ( Exception e)
            {
                logger.error("There was a problem persisting the meal preference : ", e);
            }

            // Loyalty programmes are added into personMerge's own set without resolving their
            // LoyaltyProgram references, which relies on new Person() giving a non-null set.
            personMerge.getLoyaltyPrograms().addAll(person.getLoyaltyPrograms());

            // A VIP record is created only when a request is given and it reports VIP status;
            // otherwise the new person has no vip link.
            if ( vipTravellerRequest!= null )
            {
                if ( vipTravellerRequest.isVipStatus())
                {
                    VipTravellerResponse vipTravellerResponse = vipTraveller.createVip(vipTravellerRequest);

                    personMerge.setVip(vipTravellerResponse.getVipTravellerEntity());
                }
            }
            // Vehicles are copied as given, with no lookup.
            personMerge.setVehicles(person.getVehicles());
        }
        catch (Exception e)
        {
            logger.error("There was a problem creating the traveller : ", e);
            // Any failure outside the meal block is logged and wrapped in a RuntimeException; for
            // a container-managed stateless bean that is a system exception and the transaction is
            // rolled back.
            throw new RuntimeException(e);
        }
        // Merging happens only after every lookup succeeded; callers should use the returned
        // managed copy, not personMerge, since that is the instance the persistence context
        // tracks.
        return entityManager.merge(personMerge);
    }



    /**
     * The update Traveller method
     * @param person
     */
    @Override
    public void updateTraveller(Person person,VipTravellerRequest vipTravellerRequest) throws Exception
    {
        try
        {
            // Here the flight-preference list must be non-null, since its size is read directly; a
            // null list throws and is wrapped below.
            for ( int i = 0; i < person.getFlightPreferences().size(); i ++)
            {
                if ( person.getFlightPreferences().get(i).getSupplierMeals() != null && person.getFlightPreferences().get(i).getSupplierMeals().getMealCode() != null)
                {
                    Query findMealIdFromMealCodeQuery = entityManager.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                    findMealIdFromMealCodeQuery.setParameter(1, person.getFlightPreferences().get(i).getSupplierMeals().getMealCode());
                    SupplierMeal supplierMeal = (SupplierMeal) findMealIdFromMealCodeQuery.getSingleResult();
                    person.getFlightPreferences().get(i).setSupplierMeals(supplierMeal);
                }
            }

            // updateVip is called with whatever request was passed, including null or a non-VIP
            // request; a null response leaves the person's current vip link untouched.
            VipTravellerResponse vipTravellerResponse = vipTraveller.updateVip(vipTravellerRequest);

            if (vipTravellerResponse  != null)
            {
                person.setVip(vipTravellerResponse.getVipTravellerEntity());
            }

            // The caller's own graph is merged, so its scalar fields and every collection it
            // carries are copied onto the stored person.
            entityManager.merge(person);

        }
        catch (Exception e)
        {
            logger.error("A Traveller's details could not be updated", e);
            // As in createPerson, the failure is logged and wrapped unchecked, which rolls the
            // transaction back.
            throw new RuntimeException(e);
        }
    }

    /**
     * Update Traveller method from the Admin interface.
     */
    @Override
    public void updateTravellerAdminInterface(Person person, String userType) throws Exception
    {
        // Declared outside the try so that newPerson, the merged result, is still in scope for the
        // final null check.
        Merchants company = null;
        Members members = null;
        Person newPerson = null;
        try
        {
            //Fix for the Loyalty Programme selected.
            java.util.Set<TravellerLoyaltyProgram> travellerLoyaltyProgramList = person.getLoyaltyPrograms();
            // One named query is reused for every loyalty entry with its parameter reset each
            // time; each LoyaltyProgram stub is replaced by the row with the same ftn code, and an
            // unknown or duplicate code throws and aborts the whole update.
            Query queryToRunToGetLoyaltyProgramId = entityManager.createNamedQuery("LoyaltyProgram.findLoyaltyProgramIdFromFtnCode");
            for (TravellerLoyaltyProgram travellerLoyaltyProgram : person.getLoyaltyPrograms())
            {
                if (travellerLoyaltyProgram.getLoyaltyProgram() != null)
                {
                    queryToRunToGetLoyaltyProgramId.setParameter(1, travellerLoyaltyProgram.getLoyaltyProgram().getFtnCode());
                    travellerLoyaltyProgram.setLoyaltyProgram((LoyaltyProgram) queryToRunToGetLoyaltyProgramId.getSingleResult());
                }
            }

            List<TravellerFlightPreference> flightPreferenceList =  person.getFlightPreferences();
            if (flightPreferenceList != null)
            {
                // Every preference that has a supplier meal is resolved by meal code, even when
                // that code is null; a lookup failure here aborts the update, unlike createPerson
                // where it is only logged.
                Query findMealIdFromMealCodeQuery = entityManager.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                TravellerFlightPreference travellerFlightPreference = null;
                for (int i = 0; i < flightPreferenceList.size(); i++)
                {
                    travellerFlightPreference = new TravellerFlightPreference();
                    if (flightPreferenceList.get(i).getSupplierMeals() != null)
                    {
                        findMealIdFromMealCodeQuery.setParameter(1, flightPreferenceList.get(i).getSupplierMeals().getMealCode());
                        SupplierMeal supplierMeal = (SupplierMeal)findMealIdFromMealCodeQuery.getSingleResult();
                        person.getFlightPreferences().get(i).setSupplierMeals(supplierMeal);
                    }
                }
            }

            // The cost centre is re-fetched by lob id only when the first employment detail has
            // one.
            if(!person.getEmploymentDetails().isEmpty() && person.getEmploymentDetails().iterator().next().getTheLob() != null){

                Lob theLob = entityManager.find(Lob.class, person.getEmploymentDetails().iterator().next().getTheLob().getLobid());
                person.getEmploymentDetails().iterator().next().setTheLob(theLob);
            }

            // Company resolution does not stop the update: if find returns null the company is
            // cleared, and if anything throws (no employment detail, no company) the empty catch
            // leaves the entry as it was.
            try
            {
                company = entityManager.find(Merchants.class, person.getEmploymentDetails().iterator().next().getCompany().getMerchant_id());
                person.getEmploymentDetails().iterator().next().setCompany(company);
            }
            catch (Exception ex)
            {}

            try
            {
                // An employment detail without an employee id counts as new: a fresh Members row,
                // typed by the MemberType found for "employee", is attached to both the employment
                // detail and the first personal detail, so both share one member. Errors here are
                // printed and ignored.
                if (person.getEmploymentDetails().iterator().next().getEmployee_id() ==  null )
                {
                    Query queryToFindMemberId = entityManager.createNamedQuery("MemberType.findMemberIdByDescription");
                    queryToFindMemberId.setParameter(1, "employee");
                    Members employeeMember = new Members();
                    employeeMember.setMemberType((MemberType) queryToFindMemberId .getSingleResult());
                    person.getEmploymentDetails().iterator().next().setMember(employeeMember);
                    person.getPersonalDetails().get(0).setMember(employeeMember);
                }

            }
            catch ( Exception ex)
            {
                ex.printStackTrace();
            }



            //Save Contact Person
            newPerson = entityManager.merge(person);
            // Flushing writes the merge now, so a newly created member row exists and its id can
            // be used by the account and role queries below.
            entityManager.flush();

            try
            {
                // userType is a string flag: only the exact value "true" provisions an account, a
                // role and credentials; any other value just saves the person, and null throws and
                // is rethrown.
                if (userType.equals("true"))
                {
                    // members is the managed row for the merged person's member; the account, role
                    // and credentials below all attach to it.
                    members = entityManager.find(Members.class, newPerson.getPersonalDetails().get(0).getMember().getMember_id());
                    Query getAccountQuery = entityManager.createNamedQuery("Account.findByMemberId");
                    getAccountQuery.setParameter(1, newPerson.getPersonalDetails().get(0).getMember().getMember_id());
                    List<Account> accountList = getAccountQuery.getResultList();
                    // An account is created only when the member has none, with fixed status,
                    // programme and account-type values, so repeated calls never add a second one.
                    if (accountList.size() < 1)
                    {
                        Account account = new Account();
                        account.setMember(members);
                        account.setStatusId(new Integer(0));
                        account.setProgramId(new Long(1));
                        account.setAccountType(new Integer(2));
                        entityManager.persist(account);

                    }

                    Query getAdminQuery = entityManager.createNamedQuery("MemberRole.findByMemberId");
                    getAdminQuery.setParameter(1, newPerson.getPersonalDetails().get(0).getMember().getMember_id());
                    List<MemberRole> administratorList = getAdminQuery.getResultList();
                    // A role link is added only when the member has no role at all; the role
                    // assigned is looked up by the name "corporate reports admin", and a member
                    // with any other role keeps it and gets none added.
                    if (administratorList.size() < 1 )
                    {
                        MemberRole admin = new MemberRole();
                        Query roleQuery = entityManager.createNamedQuery("Role.findByName");
                        Role reportsRole = (Role) roleQuery.setParameter(1, "corporate reports admin").getSingleResult();
                        admin.setRole(reportsRole);

                        admin.setMember(members);
                        entityManager.persist(admin);
                    }

                    //set the username and password
                    members.setUsername(person.getPersonalDetails().get(0).getMember().getUsername());
                    // Username and password are read from the incoming person, not the merged
                    // copy, and the password passes through CardEncryption.encryptPwrd on every
                    // call before it is stored.
                    members.setPassword(CardEncryption.encryptPwrd(person.getPersonalDetails().get(0).getMember().getPassword()));

                    // On every provisioning call the member type is set to the MemberType with id
                    // 5, replacing the "employee" type set above for new employees.
                    MemberType memberType = entityManager.find(MemberType.class, new Integer(5));
                    members.setMemberType(memberType);

                    entityManager.merge(members);
                }
            }
            catch ( Exception ex)
            {
                ex.printStackTrace();
                // Failures in provisioning are printed here and again by the outer catch, then
                // rethrown unchanged to the caller.
                throw ex;
            }
            if (newPerson == null)
            {
                throw new Exception() ;
            }
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
            // Errors that were not swallowed above reach the caller as thrown, not wrapped as in
            // createPerson and updateTraveller.
            throw ex;
        }
    }

    /**
     * Method to get persons details
     * @param personId : the id to query
     * @return : the person details
     */
    @Override
    public Person getPersonDetails(Long personId) throws Exception
    {
        // find returns null for an unknown id, and the next line then throws NullPointerException,
        // so callers never receive null.
        Person person = entityManager.find(Person.class, personId);

        // Calling size() on each collection forces it to load while the persistence context is
        // open, so local and remote callers can read all five after the transaction ends.
        person.getEmploymentDetails().size();
        person.getFlightPreferences().size();
        person.getLoyaltyPrograms().size();
        person.getPersonalDetails().size();
        person.getVehicles().size();
        return person;
    }

    @Override
    public void updatePersonWithPersonDto(PersonDTO personDTO) throws Exception
    {
        try
        {
            // With no person id, or no person found for it, the method returns without doing
            // anything.
            if (personDTO.getPersonId() != null)
            {
                //Find it
                Person person = entityManager.find(Person.class, new Long(personDTO.getPersonId()));
                if ( person != null )
                {
                    // These contact fields are copied whatever their value, so a null or empty DTO
                    // value clears the stored one; only the first personal detail is updated.
                    person.getPersonalDetails().get(0).setCell(personDTO.getMobilePhone());
                    person.getPersonalDetails().get(0).setWorkPhone(personDTO.getWorkPhone());
                    person.getPersonalDetails().get(0).setEmail(personDTO.getEmail());
                    person.getPersonalDetails().get(0).setFname(personDTO.getFistName());
                    person.getPersonalDetails().get(0).setSname(personDTO.getLastName());
                    person.getPersonalDetails().get(0).setGender(personDTO.getGender());

                    //Fetch the title
                    if (personDTO.getTitleId() != null && !personDTO.getTitleId().equals(""))
                    {
                        // titleId is parsed from a string; a non-numeric value throws
                        // NumberFormatException, which the outer catch prints and rethrows.
                        Title title = entityManager.find(Title.class, new Integer(personDTO.getTitleId()));
                        person.getPersonalDetails().get(0).setTitle(title);
                    }
                    //Handle the Loyalty Program: if one with the selected code exists update its number, otherwise create a new one
                    try
                    {
                        // Every existing entry whose ftn code equals the selected code gets the
                        // new number; only if none matches and a number is given is a new entry
                        // built. Example: code X with number 123 and an existing X entry just
                        // changes that entry's number to 123. Failures are printed and the update
                        // goes on.
                        boolean foundAMatch = false;
                        for (TravellerLoyaltyProgram travellerLoyaltyProgram : person.getLoyaltyPrograms())
                        {
                            if(personDTO.getSelectedLoyaltyProgramNumber() != null && !personDTO.getSelectedLoyaltyProgramNumber().equals("")){
                                if (travellerLoyaltyProgram.getLoyaltyProgram().getFtnCode().equals(personDTO.getSelectedLoyaltyProgramCode()))
                                {
                                    foundAMatch = true;
                                    //Found it.
                                    travellerLoyaltyProgram.setProgramNumber(personDTO.getSelectedLoyaltyProgramNumber());
                                }
                            }
                        }

                        if(!foundAMatch && personDTO.getSelectedLoyaltyProgramNumber() != null && !personDTO.getSelectedLoyaltyProgramNumber().equals(""))
                        {
                            TravellerLoyaltyProgram travellerLoyaltyProgram = new TravellerLoyaltyProgram();
                            travellerLoyaltyProgram.setProgramNumber(personDTO.getSelectedLoyaltyProgramNumber());

                            Query queryToFindLoayltyProgramByFtnCode = entityManager.createNamedQuery("LoyaltyProgram.findLoyaltyProgramIdFromFtnCode");
                            queryToFindLoayltyProgramByFtnCode.setParameter(1, personDTO.getSelectedLoyaltyProgramCode());

                            LoyaltyProgram loyaltyProgram = (LoyaltyProgram)queryToFindLoayltyProgramByFtnCode.getSingleResult();
                            travellerLoyaltyProgram.setLoyaltyProgram(loyaltyProgram);
                            //Add this one.
                            person.getLoyaltyPrograms().add(travellerLoyaltyProgram);
                        }
                    }
                    catch ( Exception ex)
                    {
                        ex.printStackTrace();
                    }

                    // Meal preferences are one per call: when a local meal code is given, the
                    // international one is ignored because of the else-if below.
                    boolean foundLocalMealPref = false;
                    boolean foundInternationalMealPref = false;
                    try
                    {
                        System.err.println("LOCAL MEAL PREFERNCE $$$: "  + personDTO.getLocalMealPreference());
                        if ( personDTO.getLocalMealPreference() != null && !personDTO.getLocalMealPreference().equals("") )
                        {
                            if (person.getFlightPreferences() != null)
                            {
                                for (TravellerFlightPreference travellerFlightPreference : person.getFlightPreferences())
                                {
                                    // Every existing LOCAL preference receives the meal, each
                                    // through its own query; a preference with a null flight type
                                    // throws into the catch.
                                    if (travellerFlightPreference.getFlightType().equals(FlightType.LOCAL))
                                    {
                                        foundLocalMealPref = true;

                                        Query queryToFindSuplierMeal = entityManager.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                                        queryToFindSuplierMeal.setParameter(1, personDTO.getLocalMealPreference());
                                        SupplierMeal supplierMeal = (SupplierMeal)queryToFindSuplierMeal.getSingleResult();
                                        travellerFlightPreference.setSupplierMeals(supplierMeal);
                                    }
                                }
                            }

                            // With no LOCAL preference present, a new one holding only the meal is
                            // appended; this needs a non-null preference list, else the add throws
                            // and is caught.
                            if ( !foundLocalMealPref )
                            {
                                TravellerFlightPreference travellerFlightPreference = new TravellerFlightPreference();
                                Query queryToFindSuplierMeal = entityManager.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                                queryToFindSuplierMeal.setParameter(1, personDTO.getLocalMealPreference());
                                SupplierMeal supplierMeal = (SupplierMeal)queryToFindSuplierMeal.getSingleResult();
                                travellerFlightPreference.setSupplierMeals(supplierMeal);
                                travellerFlightPreference.setFlightType(FlightType.LOCAL);
                                person.getFlightPreferences().add(travellerFlightPreference);
                            }
                        }
                        else if ( personDTO.getInternationalMealPreference() != null && !personDTO.getInternationalMealPreference().equals("") )
                        {
                            if ( person.getFlightPreferences() != null )
                            {
                                for ( TravellerFlightPreference travellerFlightPreference : person.getFlightPreferences())
                                {
                                    // Mirrors the local branch for INTERNATIONAL preferences and
                                    // runs only when no local meal code is given.
                                    if ( travellerFlightPreference.getFlightType().equals(FlightType.INTERNATIONAL))
                                    {
                                        foundInternationalMealPref = true;

                                        Query queryToFindSuplierMeal = entityManager.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                                        queryToFindSuplierMeal.setParameter(1, personDTO.getInternationalMealPreference());
                                        SupplierMeal supplierMeal = (SupplierMeal)queryToFindSuplierMeal.getSingleResult();
                                        travellerFlightPreference.setSupplierMeals(supplierMeal);
                                    }
                                }
                            }

                            // A new INTERNATIONAL preference holding only the meal is appended
                            // when none exists.
                            if ( !foundInternationalMealPref)
                            {
                                TravellerFlightPreference travellerFlightPreference = new TravellerFlightPreference();
                                Query queryToFindSuplierMeal = entityManager.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                                queryToFindSuplierMeal.setParameter(1, personDTO.getInternationalMealPreference());
                                SupplierMeal supplierMeal = (SupplierMeal)queryToFindSuplierMeal.getSingleResult();
                                travellerFlightPreference.setSupplierMeals(supplierMeal);
                                travellerFlightPreference.setFlightType(FlightType.INTERNATIONAL);
                                person.getFlightPreferences().add(travellerFlightPreference);
                            }
                        }
                    }
                    catch ( Exception ex )
                    {
                        ex.printStackTrace();
                    }


                    // Seat preferences follow the same pattern and the same
                    // local-before-international choice; the DTO string is upper-cased and looked
                    // up with RelativeSeatPosition.valueOf, so a value "x" needs a constant named
                    // "X", and an unknown name throws IllegalArgumentException, which is printed
                    // and ignored.
                    boolean foundLocalSeatPref = false;
                    boolean foundInternationalSeatPref = false;
                    try
                    {
                        System.err.println ("LOCAL Seat PREFERNCE $$$: " + personDTO.getLocalSeatPreference());
                        if (personDTO.getLocalSeatPreference() != null && !personDTO.getLocalSeatPreference().equals(""))
                        {
                            if (person.getFlightPreferences() != null)
                            {
                                for (TravellerFlightPreference travellerFlightPreference : person.getFlightPreferences())
                                {
                                    if (travellerFlightPreference.getFlightType().equals(FlightType.LOCAL))
                                    {
                                        foundLocalSeatPref = true;
                                        System.err.println("travellerFlightPreference LOCAL exists $$$: " + travellerFlightPreference.getFlightType());
                                        // An existing SeatConfiguration is changed in place;
                                        // otherwise a new one is attached to that preference.
                                        if (travellerFlightPreference.getSeatConfiguration() != null)
                                        {
                                            travellerFlightPreference.getSeatConfiguration().setRelativeSeatPosition(RelativeSeatPosition.valueOf(personDTO.getLocalSeatPreference().toUpperCase()));
                                        }
                                        else
                                        {
                                            SeatConfiguration seatConfiguration = new SeatConfiguration();
                                            seatConfiguration.setRelativeSeatPosition(RelativeSeatPosition.valueOf(personDTO.getLocalSeatPreference().toUpperCase()));
                                            travellerFlightPreference.setSeatConfiguration(seatConfiguration);
                                        }
                                    }
                                }
                            }

                            // Because the meal block runs first, a person with no LOCAL preference
                            // who gives both a local meal and a local seat gets one appended entry
                            // from the meal block, which this loop then finds, so meal and seat
                            // share one entry.
                            if(!foundLocalSeatPref)
                            {
                                System.err.println("NO LOCAL SEAT PREF WAS FOUND");
                                TravellerFlightPreference travellerFlightPreference = new TravellerFlightPreference();
                                SeatConfiguration seatConfiguration = new SeatConfiguration();
                                seatConfiguration.setRelativeSeatPosition(RelativeSeatPosition.valueOf(personDTO.getLocalSeatPreference().toUpperCase()));
                                travellerFlightPreference.setSeatConfiguration(seatConfiguration);
                                travellerFlightPreference.setFlightType(FlightType.LOCAL);
                                person.getFlightPreferences().add(travellerFlightPreference);
                            }
                        }
                        else if ( personDTO.getInternationalSeatPreference() != null && !personDTO.getInternationalSeatPreference().equals("") )
                        {
                            if ( person.getFlightPreferences() != null )
                            {
                                for (TravellerFlightPreference travellerFlightPreference : person.getFlightPreferences())
                                {
                                    if (travellerFlightPreference.getFlightType().equals(FlightType.INTERNATIONAL))
                                    {
                                        foundInternationalSeatPref = true;
                                        if (travellerFlightPreference.getSeatConfiguration() != null)
                                        {
                                            travellerFlightPreference.getSeatConfiguration().setRelativeSeatPosition(RelativeSeatPosition.valueOf(personDTO.getInternationalSeatPreference().toUpperCase()));
                                        }
                                        else
                                        {
                                            SeatConfiguration seatConfiguration = new SeatConfiguration();
                                            seatConfiguration.setRelativeSeatPosition(RelativeSeatPosition.valueOf(personDTO.getInternationalSeatPreference().toUpperCase()));
                                            travellerFlightPreference.setSeatConfiguration(seatConfiguration);
                                        }
                                    }
                                }
                            }

                            // A new INTERNATIONAL preference holding only the seat is appended
                            // when none was found.
                            if (!foundInternationalSeatPref)
                            {
                                TravellerFlightPreference travellerFlightPreference = new TravellerFlightPreference();
                                SeatConfiguration seatConfiguration = new SeatConfiguration();
                                seatConfiguration.setRelativeSeatPosition(RelativeSeatPosition.valueOf(personDTO.getInternationalSeatPreference().toUpperCase()));
                                travellerFlightPreference.setSeatConfiguration(seatConfiguration);
                                travellerFlightPreference.setFlightType(FlightType.INTERNATIONAL);
                                person.getFlightPreferences().add(travellerFlightPreference);
                            }
                        }
                    }
                    catch ( Exception ex)
                    {
                        ex.printStackTrace();
                    }


                    // One merge at the end stores every change; because the loyalty, meal and seat
                    // blocks swallow their own errors, it still runs with whatever parts
                    // succeeded.
                    entityManager.merge(person);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Failures outside those blocks, such as a bad title id, are printed and rethrown
            // unchanged.
            throw e;
        }
    }

    @Override
    public Title getTitle(String titleName)
    {
        // Title.findByName is used with getSingleResult, which throws when no title or more than
        // one matches, so callers get a Title or an exception.
        Query query = entityManager.createNamedQuery("Title.findByName");
        query.setParameter(1, titleName);
        Title title = (Title) query.getSingleResult();
        if (title != null)
        {
            return title;
        }
        return null;
    }

    @Override
    public boolean checkExistsByEmailAndCompany(AuthenticateContactUsingEmailAndCompanyRequest authenticateContactUsingEmailAndCompanyRequest) throws Exception
    {
        // Parameter 1 is the company id and parameter 2 the email, in the order
        // Contact.findByEmailAndCompany expects.
        Query query = entityManager.createNamedQuery("Contact.findByEmailAndCompany");
        query.setParameter(1, authenticateContactUsingEmailAndCompanyRequest.getCompanyId());
        query.setParameter(2, authenticateContactUsingEmailAndCompanyRequest.getEmail());
        List<Contact> contacts = (List<Contact>) query.getResultList();
        if (contacts != null)
        {
            // Returns true when at least one contact matches the email and company, and false when
            // none does.
            if (contacts.isEmpty()  || contacts.size() < 1)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }
    }
}
