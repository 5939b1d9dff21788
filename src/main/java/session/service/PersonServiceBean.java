/*
 * Stateless EJB that creates, loads, searches, updates and disables traveller Person records
 * through a container-managed JPA EntityManager. The create and update paths first swap detached
 * references arriving with the input (merchant, lob, title, countries, supplier meals, loyalty
 * programs) for managed rows looked up by id or code. Only then do they merge. They also call the
 * VipTraveller bean to store VIP status. Lookups mix em.find, named queries, native SQL and one
 * Criteria API search. Missing rows are reported as EntityNotFoundException or
 * PersonDoesNotExistException, depending on the method.
 */
package session.service;

import com.dortanex.costCentre.CostCentreInfo;
import com.dortanex.vipTraveller.VipTraveller;
import com.dortanex.vipTraveller.VipTravellerRequest;
import com.dortanex.vipTraveller.VipTravellerResponse;

import dataTransferObject.person.PersonDTO;

import entity.Contact;
import entity.Contact_;
import entity.Country;
import entity.Employee;
import entity.Employee_;
import entity.Lob;
import entity.LoyaltyProgram;
import entity.Members;
import entity.Merchants;
import entity.Merchants_;
import entity.Person;
import entity.Person_;
import entity.RelativeSeatPosition;
import entity.SeatConfiguration;
import entity.SupplierMeal;
import entity.Title;
import entity.TravellerFlightPreference;
import entity.TravellerLoyaltyProgram;
import entity.flight.FlightType;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.ListJoin;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.SetJoin;

import session.service.merchant.MerchantsServiceLocal;

import utility.StringHelperFunctions;
import utility.person.URIManager;

/**
 * Stateless session bean, so each business method runs in a container transaction by default. A
 * RuntimeException thrown out of a method makes the container roll that transaction back.
 */
@Stateless
public class PersonServiceBean implements PersonServiceLocal {

    /**
     * FINE is used for tracing requests and results; SEVERE is used for failures that are logged
     * before being rethrown or swallowed.
     */
    Logger logger = Logger.getLogger(PersonServiceBean.class.getName());

    /**
     * Entities returned by find or a query stay managed until the transaction ends, so setter
     * calls on them are written at commit even without a merge.
     */
    @PersistenceContext
    EntityManager em;

    @Inject
    MerchantsServiceLocal merchantsServiceLocal;

    /**
     * createPerson calls createVip on this bean and updateTraveller calls updateVip; the VIP
     * entity from the response is attached to the Person.
     */
    @EJB
    VipTraveller vipTraveller;

    /**
     * Builds a brand-new Person and copies onto it only employment details, personal details,
     * flight preferences, loyalty programs, VIP and vehicles, resolving references along the way.
     * It then merges that copy and returns the managed result. Any other field of the incoming
     * person is not carried over. A failure in any lookup except the meal lookups aborts the whole
     * create with a RuntimeException.
     */
    @Override
    public Person createPerson(Person person, VipTravellerRequest vipTravellerRequest) throws Exception {

        // The guard stops person.toString() and the string concatenation from running when FINE
        // logging is off.
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("Creating new personal profile from: " + person);
        }

        // The incoming person is never merged itself; personMerge is the object whose managed copy
        // is returned.
        Person personMerge = new Person();

        try {

            //Set existing Merchant object if any-
        	if(!person.getEmploymentDetails().isEmpty()) {
	        	// Only the first element of the employment set is resolved. Its company must be
	        	// non-null and carry a merchant id: em.find rejects a null id with
	        	// IllegalArgumentException, and an id with no row yields null, which then replaces
	        	// the company.
	        	Merchants merchant = em.find(Merchants.class, person.getEmploymentDetails().iterator().next().getCompany().getMerchant_id());
	        	person.getEmploymentDetails().iterator().next().setCompany(merchant);
        	}

        	//Set existing Lob object if any
        	if(!person.getEmploymentDetails().isEmpty() && person.getEmploymentDetails().iterator().next().getTheLob() != null) {
	        	// Runs only when the first employment record has a lob. An unknown lob id makes
	        	// em.find return null, which clears the lob rather than failing.
	        	Lob costCentre = em.find(Lob.class, person.getEmploymentDetails().iterator().next().getTheLob().getLobid());
	        	person.getEmploymentDetails().iterator().next().setTheLob(costCentre);
        	}

        	// The same collection instance is handed over, so the first element resolved above
        	// travels with it.
        	personMerge.setEmploymentDetails(person.getEmploymentDetails()); 

        	// Only the contact at index 0 is normalised; any further contacts are copied exactly
        	// as received.
        	if(!person.getPersonalDetails().isEmpty()) {
	        	//Set contact title if any
	        	Contact contact = person.getPersonalDetails().get(0);

        		// A title object without an id is dropped instead of being merged as a new Title.
        		// A title with an id becomes the managed row, or null if no Title has that id.
        		if(null != contact.getTitle()) {
	        		if(null != contact.getTitle().getTitle_id()) {
	        			contact.setTitle(em.find(Title.class, contact.getTitle().getTitle_id()));
	        		}
	        		else {
	        			contact.setTitle(null);
	        		}
	        	}
    
	        	//Convert the first letter of FirstName and LastName
	            contact.setFname(StringHelperFunctions.convertFirstLettersToUppers(contact.getFname()));
	            // Both names pass through the helper before saving, so the stored casing is
	            // whatever convertFirstLettersToUppers returns, not the caller's input.
	            contact.setSname(StringHelperFunctions.convertFirstLettersToUppers(contact.getSname()));

	            //getting country from id number country
	            if(contact.getIdNumberCountry() !=null) {
	                // Parameter 1 is the country code. getSingleResult throws NoResultException
	                // for an unknown code and NonUniqueResultException for a duplicated one.
	                // Either reaches the outer catch and aborts the create.
	                Query idNumberCountryQuery = em.createNamedQuery("Country.findByCode");
	                idNumberCountryQuery.setParameter(1, contact.getIdNumberCountry().getCountry_code());
	                Country idNumberCountry = (Country) idNumberCountryQuery.getSingleResult();
	                contact.setIdNumberCountry(idNumberCountry);
	            }
	            //Getting country from driver's license country
	            if(contact.getDriversLicenceCountry()!=null) {
	            	// Same code-to-Country resolution as the id-number country, with the same
	            	// failure behaviour for unknown codes.
	            	Query driverLicenceCountryQuery = em.createNamedQuery("Country.findByCode");
	            	driverLicenceCountryQuery.setParameter(1, contact.getDriversLicenceCountry().getCountry_code());
	                Country driverLicenceCountry = (Country) driverLicenceCountryQuery.getSingleResult();
	                contact.setDriversLicenceCountry(driverLicenceCountry); 
	            }
	            //Getting country from passport country
	            if(contact.getPassportCountry()!=null) {
	            	// Same resolution again for the passport country; all three lookups must
	            	// succeed for the create to continue.
	            	Query passportCountryQuery = em.createNamedQuery("Country.findByCode");
	            	passportCountryQuery.setParameter(1, contact.getPassportCountry().getCountry_code());
	                Country passportCountry = (Country) passportCountryQuery.getSingleResult();
	                contact.setPassportCountry(passportCountry); 
	            }
	            
	            // Set after all three lookups, so the list carries the managed Country and Title
	            // references.
	            personMerge.setPersonalDetails(person.getPersonalDetails());
	        }

            // This inner try isolates meal problems. A failed meal lookup is logged and the person
            // is still created. Because the exception skips the setFlightPreferences call, though,
            // the new person then gets no flight preferences at all.
            try{
                //check Traveller flight preferences
                if(person.getFlightPreferences() != null){
                    //Check if we are able to get meal
                    for (int i = 0; i < person.getFlightPreferences().size(); i++) {
                        // Only preferences whose meal carries a code are resolved. A meal object
                        // with a null code is kept unchanged, and a preference without a meal is
                        // skipped.
                        if(person.getFlightPreferences().get(i).getSupplierMeals()!=null){
                                if(person.getFlightPreferences().get(i).getSupplierMeals().getMealCode() != null){
                                    //Find existing Supplier module
                                    Query findMealIdFromMealCodeQuery = em.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                                    findMealIdFromMealCodeQuery.setParameter(1, person.getFlightPreferences().get(i).getSupplierMeals().getMealCode());
                                    // The unique SupplierMeal matching the code replaces the
                                    // detached meal. For example, a preference holding a meal with
                                    // only its code filled in ends up pointing at the stored meal
                                    // row with that code.
                                    SupplierMeal supplierMeal = (SupplierMeal) findMealIdFromMealCodeQuery.getSingleResult();                                    
                                    person.getFlightPreferences().get(i).setSupplierMeals(supplierMeal);
                                 }
                        }
                    }
                    // Reached only when every meal lookup in the loop succeeded.
                    personMerge.setFlightPreferences(person.getFlightPreferences());
                    }

            }catch(Exception e){
                logger.log(Level.SEVERE, "There was a problem persisting the meal preference : ", e);
            }

            //check Traveller Loyalty Programes
            personMerge.getLoyaltyPrograms().addAll(person.getLoyaltyPrograms());

            //Save Vip Status entity if required
            if(vipTravellerRequest != null && vipTravellerRequest.isVipStatus()) {
            	//Invoke EJB - For saving a VIP Status record
	            VipTravellerResponse vipTravellerResponse = this.vipTraveller.createVip(vipTravellerRequest);
	            // A VIP record is created only when a request is supplied and its VIP flag is
	            // true. The entity returned by the VIP bean is linked to the new person.
	            personMerge.setVip(vipTravellerResponse.getVipTravellerEntity());
            }

            // Vehicles are passed through without any lookup.
            personMerge.setVehicles(person.getVehicles());

        } catch (Exception e) {
            // Everything from the merchant lookup to vehicles lands here on failure. The exception
            // is wrapped so the container rolls back and the merge below never runs.
            logger.log(Level.SEVERE, "There was a problem creating the traveller : ", e);

            throw new RuntimeException(e);
        }

        //Update with current timestamp
        personMerge.setLastUpdated(new Timestamp(System.currentTimeMillis()));

        // Merging an instance with no identity makes JPA create a new managed copy. That copy, not
        // personMerge, is returned and logged.
        Person created = em.merge(personMerge);

        logger.fine("Created new personal profile with id " + created.getPersonId());

        return created;
    }

    /**
     * Loads a person and touches each collection with size(), so lazy collections are fetched
     * while the persistence context is open and can be read by the caller afterwards.
     */
    @Override
    public Person getPersonEntity(Long personId) throws EntityNotFoundException {
        Person person = null;

        try {
            // A null personId makes em.find throw IllegalArgumentException, which the catch below
            // does not handle.
            person = em.find(Person.class, personId);
            if (person == null) {
                throw new EntityNotFoundException("Person record with ID " + personId + " not found.");
            }

            // eager load collections
            person.getEmploymentDetails().size();
            person.getFlightPreferences().size();
            person.getLoyaltyPrograms().size();
            person.getPersonalDetails().size();
            person.getVehicles().size();

        } catch (EntityNotFoundException ex) {
            // Only EntityNotFoundException is caught, and it is rethrown with the same message;
            // any other exception propagates unchanged.
            throw new EntityNotFoundException("Person record with ID " + personId + " not found.");
        }

        return person;
    }

    /**
     * Looks up persons by member id and returns the first. getResultList is used, so several
     * matches do not fail; the first row in query order wins.
     */
    @Override
    public Person getPersonEntityByMemberId(Long id) throws EntityNotFoundException {
        try {
            Query query = em.createNamedQuery("Person.findByMemberId");

            query.setParameter(1, id);

            List<Person> personList = query.getResultList();
            if (personList.isEmpty()) {
                // An empty result is reported as EntityNotFoundException instead of returning
                // null.
                throw new EntityNotFoundException("Person record with ID " + id + " not found.");
            }

            return personList.get(0);

        } catch (EntityNotFoundException ex) {
            throw new EntityNotFoundException("Person record with ID " + id + " not found.");
        }
    }

    /**
     * Chooses one of three named queries by which filters are non-empty. Example: name "smith",
     * companyId "12", role "" runs the name-and-company query with 12L. A role given without a
     * company is ignored. A non-numeric companyId throws NumberFormatException, which is logged,
     * and null is returned. The method returns null, not an empty list, after any failure.
     */
    @Override
    public List<Person> searchPersonsByName(String name, String companyId, String role) {
        List<Person> persons=null;


        try{

                // Both company and role must be non-null and non-empty for the three-parameter
                // query.
                if (companyId != null && !companyId.equals("")
                               && role != null && !role.equals("") ){
                   Query query=em.createNamedQuery("Person.searchByNameAndCompanyIdAndRole");
                   query.setParameter(1, name);
                   query.setParameter(2, new Long(companyId));
                   query.setParameter(3, role);

                   persons = (List<Person>)query.getResultList();
                }
                else if (companyId != null && !companyId.equals("") ){
                           Query query=em.createNamedQuery("Person.searchByNameAndCompanyId");
                           query.setParameter(1, name);
                           query.setParameter(2, new Long(companyId));


                           persons = (List<Person>)query.getResultList();
                  }
                else{
                    // Fallback when no company is given; only the name parameter is bound.
                    Query query=em.createNamedQuery("Person.searchByName");

                    query.setParameter(1, name);

                    persons = (List<Person>)query.getResultList();
                }


        }catch(Exception e){
           logger.log(Level.SEVERE, "There was a problem searching for a person", e);
        }
        return persons;
    }

    @SuppressWarnings("unchecked")
    @Override
	public List<TravellerFlightPreference> getPersonMealPreferences(Long personId) {

    	// Native SQL walks the person-to-preference join table. The inner join to SUPPLIERMEALS
    	// keeps only preferences whose mealid matches a stored meal, so seat-only preferences are
    	// not returned.
    	String query = "" +
				"SELECT travellerflightpreference.* " +
				"FROM PERSON_TRAVELLERFLIGHTPREFERENCE " +
					"INNER JOIN TRAVELLERFLIGHTPREFERENCE " +
					"ON travellerflightpreference.travellerflightpreferenceid = person_travellerflightpreference.flightpreferences_travellerflightpreferenceid" +
					" INNER JOIN SUPPLIERMEALS " +
					"ON suppliermeals.mealid = travellerflightpreference.mealid " +
					"WHERE person_travellerflightpreference.person_personid = :personId";

    	// Mapping to the entity class needs every column of the preference row, hence the SELECT
    	// of travellerflightpreference.* rather than chosen columns.
    	final Query getPersonMealPreferencesQry = em.createNativeQuery(query, TravellerFlightPreference.class);
    	getPersonMealPreferencesQry.setParameter("personId", personId);

		return getPersonMealPreferencesQry.getResultList();
    }

    
    /**
     * Returns an empty list, never null, when company is blank or the query fails. Square brackets
     * are stripped and the rest trimmed before binding: " [x] " becomes "x".
     */
    @Override
    public List<Person> searchPeopleForSpecifiedCompany(String name, String company){
        List<Person> persons=new ArrayList<Person>();

        try{
           if (company != null && !company.equals("") ){
                           Query query=em.createNamedQuery("Person.searchByNameAndCompanyUri");
                           query.setParameter(1, name);
                           query.setParameter(2, company.replace("[", "").replace("]", "").trim());

                           persons.addAll( query.getResultList() );
                 }
        }
        catch(Exception e){
           logger.log(Level.SEVERE, "There was a problem searching for a person", e);
        }
        return persons;

    }
    /*
        Method used to persits the updates coming from traveller updates and merges into the database
    */

    @Override
    public void updateTraveller(Person person, VipTravellerRequest vipTravellerRequest) throws Exception{
        try{
            //Check if we are able to get meal if not then there is no record for it in db
            for (int i = 0; i < person.getFlightPreferences().size(); i++) {
                if(person.getFlightPreferences().get(i).getSupplierMeals()!=null){
                        if(person.getFlightPreferences().get(i).getSupplierMeals().getMealCode() != null){
                            //Look for the record
                            Query findMealIdFromMealCodeQuery = em.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                            findMealIdFromMealCodeQuery.setParameter(1, person.getFlightPreferences().get(i).getSupplierMeals().getMealCode());
                            // Unlike createPerson, a failure here is not isolated, so the whole
                            // update is rolled back.
                            SupplierMeal supplierMeal = (SupplierMeal) findMealIdFromMealCodeQuery.getSingleResult();
                            person.getFlightPreferences().get(i).setSupplierMeals(supplierMeal);
                         }
                }
            }

            //Save Vip Status entity if required
            if(vipTravellerRequest != null) {
            	//Invoke EJB - For saving a VIP Status record
	            VipTravellerResponse vipTravellerResponse = this.vipTraveller.updateVip(vipTravellerRequest);

	            if(null != vipTravellerResponse) {
		            person.setVip(vipTravellerResponse.getVipTravellerEntity());
	            }
            }

            //persis the merge
            //Update with current timestamp
            person.setLastUpdated(new Timestamp(System.currentTimeMillis()));

            // The merged managed copy is not returned; the caller's person object stays detached.
            em.merge(person);

        }catch(Exception e){
             logger.log(Level.SEVERE, "A Traveller's details could not be updated", e);

            throw new RuntimeException(e);

        }
    }

    /**
     * Applies a PersonDTO to the stored person. A null id or an id with no row makes the method do
     * nothing. Contact fields are copied unconditionally, so null DTO values clear them. The
     * loyalty, meal and seat sections each have their own try, so a failure in one is printed and
     * skipped while the others still run.
     */
    @Override
    public void updatePersonWithPersonDto(PersonDTO personDTO) throws Exception
    {
        try{
            // The DTO id is converted to Long for em.find; the loaded person is managed, so every
            // setter below is tracked.
            if(personDTO.getPersonId() != null)
            {
                //Find the person on the data base
                Person person=em.find(Person.class, new Long(personDTO.getPersonId()) );

                //check if we found a person
                if(person != null){

                    //set contact details
                    person.getPersonalDetails().get(0).setCell( personDTO.getMobilePhone() );
                    // Only the first contact receives the DTO values. A person with no contacts
                    // throws IndexOutOfBoundsException, which the outer catch rethrows.
                    person.getPersonalDetails().get(0).setWorkPhone( personDTO.getWorkPhone() );
                    person.getPersonalDetails().get(0).setEmail( personDTO.getEmail() );
                    person.getPersonalDetails().get(0).setFname( personDTO.getFistName() );
                    person.getPersonalDetails().get(0).setSname( personDTO.getLastName() );
                    person.getPersonalDetails().get(0).setGender( personDTO.getGender() );

                    //Check if person has selected a new Tittle
                    if(null !=personDTO.getTitleId() && !personDTO.getTitleId().equals(""))
                    {
                        //Find the specified Title
                         Title title=em.find(Title.class, new Integer(personDTO.getTitleId()));
                         // em.find returns null for an unknown title id, which removes the
                         // contact's title.
                         person.getPersonalDetails().get(0).setTitle(title);
                    }

                     // Every existing program whose FTN code equals the selected code gets the new
                     // number; if several match, all are updated. When none matches and a number
                     // is given, a new program entry is created from the stored LoyaltyProgram
                     // with that code. A blank number changes nothing.
                     try {
                          //Update or add loyality programs
                            boolean foundAMatch=false;
                            //If we already have a loyality programe and we need to update then
                            //We must get this programe and update 
                            for (TravellerLoyaltyProgram travellerLoyaltyProgram : person.getLoyaltyPrograms()) {
                                if(personDTO.getSelectedLoyaltyProgramNumber() != null && !personDTO.getSelectedLoyaltyProgramNumber().equals(""))
                                {
                                    //Check if its the right loyalutiryProgram by code
                                    if(travellerLoyaltyProgram.getLoyaltyProgram().getFtnCode().equals(personDTO.getSelectedLoyaltyProgramCode()))
                                    {
                                        foundAMatch=true;
                                        travellerLoyaltyProgram.setProgramNumber( personDTO.getSelectedLoyaltyProgramNumber() );
                                    }
                                }
                            }

                            //If we also did not find a match then;
                            //add a new traveller programe to the list off the current ones associated to this traveller
                            if(!foundAMatch && personDTO.getSelectedLoyaltyProgramNumber() != null && !personDTO.getSelectedLoyaltyProgramNumber().equals("")){

                                //create a traveller loyality programe object and associate this person with it
                                TravellerLoyaltyProgram travellerLoyaltyProgram=new TravellerLoyaltyProgram();
                                travellerLoyaltyProgram.setProgramNumber( personDTO.getSelectedLoyaltyProgramNumber() );


                                //Find existing Loyalty programe & associate
                                Query queryToFindLoayltyProgramByFtnCode=em.createNamedQuery("LoyaltyProgram.findLoyaltyProgramIdFromFtnCode");
                                queryToFindLoayltyProgramByFtnCode.setParameter(1, personDTO.getSelectedLoyaltyProgramCode());

                                LoyaltyProgram loyaltyProgram=(LoyaltyProgram)queryToFindLoayltyProgramByFtnCode.getSingleResult();
                                travellerLoyaltyProgram.setLoyaltyProgram(loyaltyProgram);

                                //Add the traveller loyalty programe to the persons list off travellerLoyalityProgrames
                                person.getLoyaltyPrograms().add(travellerLoyaltyProgram);


                            }

                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                    //Local Flight preferences meal preference
                    boolean foundLocalMealPref=false;
                    //International Flights Meal Preference
                    boolean foundInternationalMealPref=false;

                    try {
                            // Diagnostic output goes to standard error, not to the logger.
                            System.err.println("LOCAL MEAL PREFERNCE $$$: " + personDTO.getLocalMealPreference() );
                            if( personDTO.getLocalMealPreference()!=null && !personDTO.getLocalMealPreference().equals("") ){

                                //Update meal preference
                                if(person.getFlightPreferences() != null){
                                    for (TravellerFlightPreference travellerFlightPreference : person.getFlightPreferences()) {
                                        // A preference with a null flight type throws
                                        // NullPointerException here, which abandons the meal
                                        // section.
                                        if( travellerFlightPreference.getFlightType().equals(FlightType.LOCAL) )
                                        {
                                            foundLocalMealPref=true;

                                            Query queryToFindSuplierMeal=em.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                                            queryToFindSuplierMeal.setParameter(1, personDTO.getLocalMealPreference() );

                                            // An unknown code throws here after the found flag is
                                            // set, so the add-new branch is never reached for it.
                                            SupplierMeal supplierMeal=(SupplierMeal)queryToFindSuplierMeal.getSingleResult();
                                            travellerFlightPreference.setSupplierMeals(supplierMeal);
                                        }
                                    }
                                }

                                //if its local then meal preference was not found then
                                // we either havn't got a flight preference value or the
                                //the existing one is international hence we add a local one
                                if(foundLocalMealPref != true){
                                    //add local preferences
                                    TravellerFlightPreference travellerFlightPreference=new TravellerFlightPreference();

                                    Query queryToFindSuplierMeal=em.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                                    queryToFindSuplierMeal.setParameter(1, personDTO.getLocalMealPreference() );

                                    // The meal is resolved before the new preference is added, so
                                    // a failed lookup leaves the list untouched.
                                    SupplierMeal supplierMeal=(SupplierMeal)queryToFindSuplierMeal.getSingleResult();
                                    travellerFlightPreference.setSupplierMeals(supplierMeal);
                                    travellerFlightPreference.setFlightType(FlightType.LOCAL);

                                    person.getFlightPreferences().add(travellerFlightPreference);
                                }

                            }else if( personDTO.getInternationalMealPreference()!=null && !personDTO.getInternationalMealPreference().equals("") ){

                                //Update meal preference
                                if(person.getFlightPreferences() != null){
                                    for (TravellerFlightPreference travellerFlightPreference : person.getFlightPreferences()) {
                                        // Mirrors the local branch for INTERNATIONAL preferences,
                                        // using the international meal code.
                                        if( travellerFlightPreference.getFlightType().equals(FlightType.INTERNATIONAL) )
                                        {
                                            //Setting found International meal
                                            foundInternationalMealPref=true;

                                            Query queryToFindSuplierMeal=em.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                                            queryToFindSuplierMeal.setParameter(1, personDTO.getInternationalMealPreference() );

                                            SupplierMeal supplierMeal=(SupplierMeal)queryToFindSuplierMeal.getSingleResult();
                                            travellerFlightPreference.setSupplierMeals(supplierMeal);
                                        }
                                    }
                                }

                                //if its International then meal preference was not found then
                                // we either havn't got a flight preference value or the
                                //the existing one is local hence we add a international one
                                if(foundInternationalMealPref != true){
                                    
                                    //add international preferences
                                    TravellerFlightPreference travellerFlightPreference=new TravellerFlightPreference();

                                    Query queryToFindSuplierMeal=em.createNamedQuery("SupplierMeal.findMealIdFromMealCode");
                                    queryToFindSuplierMeal.setParameter(1, personDTO.getInternationalMealPreference() );

                                    // The lookup again comes before the add, so an unknown
                                    // international code adds nothing.
                                    SupplierMeal supplierMeal=(SupplierMeal)queryToFindSuplierMeal.getSingleResult();
                                    travellerFlightPreference.setSupplierMeals(supplierMeal);
                                    travellerFlightPreference.setFlightType(FlightType.INTERNATIONAL);

                                    person.getFlightPreferences().add(travellerFlightPreference);
                                }
                            }
                      } catch (Exception e) {
                        e.printStackTrace();
                      }


                    // Same precedence as meals: local seat first, international seat only when
                    // local is blank. A LOCAL preference added by the meal section above is
                    // already in the list. The seat is therefore set on that one instead of a
                    // second LOCAL preference being created.
                    boolean foundLocalSeatPref=false;
                    //International Flights Seat Preference
                    boolean foundInternationalSeatPref=false;

                    try {
                            System.err.println("LOCAL Seat PREFERNCE $$$: " + personDTO.getLocalSeatPreference() );
                            // The seat text is upper-cased and must then match a
                            // RelativeSeatPosition constant name exactly. Otherwise valueOf throws
                            // IllegalArgumentException and the seat change is dropped.
                            if( personDTO.getLocalSeatPreference()!=null && !personDTO.getLocalSeatPreference().equals("") ){

                                //Update preference
                                if(person.getFlightPreferences() != null){
                                    for (TravellerFlightPreference travellerFlightPreference : person.getFlightPreferences()) {

                                        if( travellerFlightPreference.getFlightType().equals(FlightType.LOCAL) )
                                        {
                                            foundLocalSeatPref=true;
                                            System.err.println("travellerFlightPreference LOCAL exists $$$: " +  travellerFlightPreference.getFlightType() );

                                            // An existing SeatConfiguration is changed in place; a
                                            // new one is created only when the preference has
                                            // none.
                                            if( travellerFlightPreference.getSeatConfiguration() != null )
                                            {
                                               travellerFlightPreference.getSeatConfiguration().setRelativeSeatPosition( RelativeSeatPosition.valueOf( personDTO.getLocalSeatPreference().toUpperCase() ));
                                            }
                                            else
                                            {
                                                SeatConfiguration seatConfiguration= new SeatConfiguration();
                                                //create the seatPreference
                                                seatConfiguration.setRelativeSeatPosition( RelativeSeatPosition.valueOf( personDTO.getLocalSeatPreference().toUpperCase() ));                                                
                                                travellerFlightPreference.setSeatConfiguration( seatConfiguration );
                                            }
                                          }
                                       }
                                }

                                // if its local then seat preference was not found then
                                // we either havn't got a flight preference value or the
                                //the existing one is international hence we add a local one
                                if(foundLocalSeatPref != true){
                                   // Reached only when no LOCAL preference exists, even after the
                                   // meal section.
                                   System.err.println("NO LOCAL SEAT PREF WAS FOUND");

                                    //add local preferences
                                    TravellerFlightPreference travellerFlightPreference= new TravellerFlightPreference();
                                    SeatConfiguration seatConfiguration= new SeatConfiguration();

                                    //create the seatPreference
                                    seatConfiguration.setRelativeSeatPosition( RelativeSeatPosition.valueOf( personDTO.getLocalSeatPreference().toUpperCase() ));
                                    travellerFlightPreference.setSeatConfiguration( seatConfiguration );
                                    travellerFlightPreference.setFlightType( FlightType.LOCAL );
                                    //add to others if any
                                    person.getFlightPreferences().add(travellerFlightPreference);
                                }

                            }else if( personDTO.getInternationalSeatPreference()!=null && !personDTO.getInternationalSeatPreference().equals("") ){

                                //Update  preference
                                if(person.getFlightPreferences() != null){
                                    for (TravellerFlightPreference travellerFlightPreference : person.getFlightPreferences()) {
                                            
                                        // Same in-place or new-configuration logic for
                                        // INTERNATIONAL preferences.
                                        if( travellerFlightPreference.getFlightType().equals(FlightType.INTERNATIONAL) )
                                        {
                                            //Setting found International seat
                                            foundInternationalSeatPref=true;

                                            //Check seatPreference object
                                            if(travellerFlightPreference.getSeatConfiguration() != null )
                                            {
                                                //we have one set the new on
                                               travellerFlightPreference.getSeatConfiguration().setRelativeSeatPosition( RelativeSeatPosition.valueOf( personDTO.getInternationalSeatPreference().toUpperCase() ));                                                
                                            }
                                            else
                                            {
                                                SeatConfiguration seatConfiguration= new SeatConfiguration();
                                                //create the seatPreference
                                                seatConfiguration.setRelativeSeatPosition( RelativeSeatPosition.valueOf( personDTO.getInternationalSeatPreference().toUpperCase() ));                                                
                                                travellerFlightPreference.setSeatConfiguration( seatConfiguration );
                                            }
                                        }
                                    }
                                }

                                // if its international then seat preference was not found then
                                // we either havn't got a flight preference value or the
                                //the existing one is local hence we add an international one
                                if(foundInternationalSeatPref != true){
                                    //add international preferences
                                    TravellerFlightPreference travellerFlightPreference= new TravellerFlightPreference();
                                    SeatConfiguration seatConfiguration= new SeatConfiguration();
                                    //create the seatPreference
                                    seatConfiguration.setRelativeSeatPosition( RelativeSeatPosition.valueOf( personDTO.getInternationalSeatPreference().toUpperCase() ));
                                    travellerFlightPreference.setSeatConfiguration( seatConfiguration );
                                    travellerFlightPreference.setFlightType( FlightType.INTERNATIONAL );
                                    //add to others if any
                                    person.getFlightPreferences().add(travellerFlightPreference);
                                }
                            }
                    } catch (Exception e) {
                          e.printStackTrace();
                    }

                    // The person is already managed, so merge returns the same instance. The added
                    // programs and preferences are saved through the relationship mappings.
                    em.merge(person);
                    
                }
            }
        }catch(Exception e){
            // The original exception is rethrown unchanged after printing, so callers see the real
            // type instead of a wrapper.
            e.printStackTrace();
            throw  e;
        }
    }
    
    /**
     * @see PersonServiceLocal#findPersonByStaffCodeAndCompany(FindPersonByStaffCodeRequest)
     */
    @Override
    public FindPersonByStaffCodeResponse findPersonByStaffCodeAndCompany(FindPersonByStaffCodeRequest findPersonByStaffCodeRequest) throws PersonDoesNotExistException,CompanyDoesNotExistException{
        // Checks in two steps. First a merchant must exist for the organisation URI, otherwise
        // CompanyDoesNotExistException. Then the single person with that staff code at that
        // company is loaded, otherwise PersonDoesNotExistException. A NonUniqueResultException
        // from either query, including duplicate merchants, reaches the duplicate-profile catch
        // and is rethrown.
        try{
            try{
            //Check if company exists
                Query findCompany=em.createNamedQuery("Merchants.findByURI");
                findCompany.setParameter(1, findPersonByStaffCodeRequest.getOrganisation());
                // The result is used only to prove the company exists.
                Merchants singleResult = (Merchants) findCompany.getSingleResult();
            }catch(NoResultException e)
            {
                // Thrown from inside the outer try, but it passes through because the outer
                // catches handle only the two JPA result exceptions.
                throw new CompanyDoesNotExistException();
            }

            Query findPerson=em.createNamedQuery("Person.findByStaffCodeAndCompanyURI");

            findPerson.setParameter(1, findPersonByStaffCodeRequest.getStaffCode());
            findPerson.setParameter(2, findPersonByStaffCodeRequest.getOrganisation());

        
            // getSingleResult throws NoResultException or NonUniqueResultException, which the
            // catches below translate or log.
            Person person = (Person) findPerson.getSingleResult();

            //Create the result
            FindPersonByStaffCodeResponse findPersonByStaffCodeResponse =new FindPersonByStaffCodeResponse();
            findPersonByStaffCodeResponse.setPerson(person);
            return findPersonByStaffCodeResponse;
       } catch(NonUniqueResultException e) {
                // Logged at SEVERE because duplicates make the staff-code lookup ambiguous.
                logger.log(Level.SEVERE,"There are duplicate profiles for person with staff code " + findPersonByStaffCodeRequest.getStaffCode() + " and company " + findPersonByStaffCodeRequest.getOrganisation());
                throw e ;
       } catch(NoResultException e){
                // A missing profile is an expected outcome, so it is logged only at FINE before
                // being translated.
                logger.fine("Could not find profile for person with staff code " + findPersonByStaffCodeRequest.getStaffCode() + " and company " + findPersonByStaffCodeRequest.getOrganisation());
         throw new PersonDoesNotExistException();
        }

    }
    
    /**
     * @see PersonServiceLocal#markAsDisabled(Long)
     */
    @Override
    public void markAsDisabled(Long personId) throws PersonDoesNotExistException {
        // Check if person exists
        if (personId == null) throw new PersonDoesNotExistException();
        // A null id is rejected before this find, which would otherwise throw
        // IllegalArgumentException.
        Person person = em.find(Person.class, personId);
        if (person == null) throw new PersonDoesNotExistException();
        // The timestamp is set before the member change; both are written by the same transaction.
        person.setLastUpdated(new Timestamp(System.currentTimeMillis()));

        // Disable corresponding member record
        Members member = person.getPersonalDetails().get(0).getMember();
        // The member is reached through the first contact, so a person without contacts or without
        // a member throws here. The member is loaded via a managed entity, so the disabled flag is
        // saved at commit.
        member.setDisabled(true);

        // Update database record
        em.merge(person);
    }
    
    @Override
    public Person findPersonByURI(String personURI) throws PersonDoesNotExistException {
        // A null id from the URI parser is treated like a missing row and produces the same
        // PersonDoesNotExistException.
        Long personId = URIManager.getPersonIdFromPersonURI(personURI);
        Person person = personId == null ? null: em.find(Person.class, personId);
        if (person == null) throw new PersonDoesNotExistException("The person with URI " + personURI + " does not exist in the system");
        return person;
    }
    
    @Override
    public Person findPersonById(Long personId) throws PersonDoesNotExistException {
        // Unlike markAsDisabled, a null personId is not checked first, so em.find throws
        // IllegalArgumentException instead of PersonDoesNotExistException.
        Person person = em.find(Person.class, personId);
        if (person == null) throw new PersonDoesNotExistException("The person with id " + personId + " does not exist in the system");
        return person;
    }


    /**
     * Reads the lob id and name for a person's employment via native SQL. Only the first row is
     * used and there is no ORDER BY, so the chosen row is not fixed when several employments
     * exist. No rows or a null lob id give an empty response; the method never returns null.
     */
    @Override
    public RetrieveAPersonsCostCentreResponse retrieveAPersonsCostCentre(Long personId) throws PersonDoesNotExistException {
        RetrieveAPersonsCostCentreResponse response = null;
        
        // The lob join is a left join, so an employee without a lob still yields a row with null
        // lob columns, handled by the empty-response branch.
        Query query = em.createNativeQuery ("select l.lobid,l.name from employee e left join "
            + "person_employee pe on pe.employmentdetails_employee_id=e.employee_id "
            + "left join lob l on e.lobid=l.lobid where pe.person_personid = :personId");        

        query.setParameter("personId", personId);
        
        List<Object[]> results = query.getResultList();
        Iterator resultIterator = results.iterator();
        if (resultIterator.hasNext()) {
            Object[] result = (Object[]) resultIterator.next();
            // The native query returns the Lob id as a number (an integer column), read as int here.
            if (result[0] != null) {
                // Casting through Number accepts whichever numeric type the driver returns.
                // Example: row [7, null] gives CostCentreInfo(7, null).
                response = new RetrieveAPersonsCostCentreResponse(new CostCentreInfo(((Number)result[0]).intValue(), result[1] != null?(String)result[1]:null));
            } else {
                response = new RetrieveAPersonsCostCentreResponse();
            }
        } else {
            response = new RetrieveAPersonsCostCentreResponse();
        }
        
        return response;
    }
    
    
    /**
     * Builds a Criteria query over Person joined to its contacts. Each non-empty template field
     * adds a lower-cased LIKE, so a value without % wildcards works as a case-insensitive exact
     * match. A non-empty employer list adds an IN on the employer url. At least one predicate is
     * required. With combiner "any" they are OR-ed; null or any other combiner gives AND.
     */
    @Override
    public List<Person> findPersonByContactDetails(FindPersonByContactDetailsRequest req)    
        throws InvalidSearchCriteriaException {
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("Request to find all persons matching: " + req.getTemplate() );
                }                
                
                CriteriaBuilder cb = this.em.getCriteriaBuilder();
                CriteriaQuery<Person> query = cb.createQuery(Person.class);                
                Root<Person> person = query.from(Person.class);
                // The contact join is inner, so a person with no contacts can never be returned.
                ListJoin<Person, Contact> pc = person.join(Person_.personalDetails);

                List<Predicate> predicates = new ArrayList<>();

                if (req.getTemplate().getFname() != null && !req.getTemplate().getFname().isEmpty()) {
                    // Example: fname "Mary Ann" becomes the pattern "mary" and is matched against
                    // the lower-cased first name.
                    if (req.getTemplate().getFname().contains(" ")) {
                        // query only on the first name if a space is present
                        predicates.add(cb.like(cb.lower(pc.get(Contact_.fname)), req.getTemplate().getFname().toLowerCase().split("\\s")[0] ));
                    } else
                        predicates.add(cb.like(cb.lower(pc.get(Contact_.fname)), req.getTemplate().getFname().toLowerCase()));
                }
                if (req.getTemplate().getSname() != null && !req.getTemplate().getSname().isEmpty())
                    predicates.add(cb.like(cb.lower(pc.get(Contact_.sname)), req.getTemplate().getSname().toLowerCase()));
                if (req.getTemplate().getEmail() != null && !req.getTemplate().getEmail().isEmpty())
                    predicates.add(cb.like(cb.lower(pc.get(Contact_.email)), req.getTemplate().getEmail().toLowerCase()));

                // The employer list must be non-null. The employment and company joins are added
                // only here, so persons without employment are excluded only when employers are
                // requested.
                if (!req.getEmployedByAnyOf().isEmpty()) {
                    SetJoin<Person, Employee> pe = person.join(Person_.employmentDetails);
                    Join<Employee, Merchants> employer = pe.join(Employee_.company);
                    CriteriaBuilder.In<String> employedByAnyOf = cb.in(employer.get(Merchants_.url));
                    for (String employerUri : req.getEmployedByAnyOf())
                        employedByAnyOf = employedByAnyOf.value(employerUri);
                    predicates.add(employedByAnyOf);
                }

                // An empty criteria set is rejected instead of returning every person.
                if (predicates.isEmpty())
                    throw new InvalidSearchCriteriaException("No supported search criteria provided");

                Predicate[] flattenedPredicates = predicates.toArray(new Predicate[predicates.size()]);
                // Both the name/email predicates and the employer IN predicate are combined by the
                // same operator. With "any", a match on either is enough.
                query.where(req.getCombineWith() != null && req.getCombineWith().equals(FindPersonByContactDetailsRequest.CriteriaCombiner.any)
                        ? cb.or(flattenedPredicates)
                        : cb.and(flattenedPredicates));
                
                // A limit from 1 to 9999 is used as given; 0, a negative value or 10000 and above
                // all become 10000. Example: 500 stays 500, and 20000 becomes 10000.
                return this.em.createQuery(query)
                        .setMaxResults(req.getLimitResultsTo() > 0 && req.getLimitResultsTo() < 10000 ? req.getLimitResultsTo() : 10000)
                        .getResultList();
    }
    
}
