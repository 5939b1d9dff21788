/*
 * Imports traveller profiles for one company from labelled CSV rows and serves two plain lookups,
 * supplier meals and a member's loyalty records. For each row, createTravellerProfile runs
 * validateLine and checkIfExists. Only when both pass does it build the Person, Members, Employee
 * and Contact graph, with flight preferences, loyalty programs and an optional VIP record, and
 * save it in a transaction of its own on the injected UserTransaction. Row failures are collected
 * as messages and the loop moves on. The messages are written to a log file, and a count of saved
 * travellers is appended to the returned list.
 */
package session.service.travellerProfile;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.administration.country.CountryNotFoundException;
import com.dortanex.costCentre.CostCentreService;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.vipTraveller.TravellerDoesntExistException;
import com.dortanex.vipTraveller.VipTravellerEntity;
import com.dortanex.vipTraveller.VipTravellerRequest;
import com.dortanex.vipTraveller.VipTravellerResponse;

import entity.AgeGroup;
import entity.Contact;
import entity.Country;
import entity.Employee;
import entity.Gender;
import entity.LoyaltyProgram;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.SupplierMeal;
import entity.Title;
import entity.TravellerFlightPreference;
import entity.TravellerLoyaltyProgram;
import entity.flight.FlightType;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Status;
import javax.transaction.UserTransaction;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

import session.service.AuthenticateContactUsingEmailAndCompanyRequest;
import session.service.ContactServiceLocal;
import session.service.country.CountryServiceLocal;
import session.service.merchant.MerchantsServiceLocal;

/**
 * Bean-managed transactions let each CSV row commit or roll back on its own instead of one
 * container transaction covering the whole import.
 */
@Stateless
@Local(TravellerProfileServiceLocal.class)
@TransactionManagement(TransactionManagementType.BEAN)
public class TravellerProfileServiceBean implements TravellerProfileServiceLocal {

    @Resource
    private UserTransaction tx;

    @PersistenceContext
    EntityManager entityManager;

    @Inject
    private CostCentreService costCentreService;

    @Inject
    private MerchantsServiceLocal merchantsServiceLocal;

    @Inject    
    private CountryServiceLocal countryServiceLocal;
    
    @Inject    
    private ContactServiceLocal contactServiceLocal;
    
    /**
     * Runs the named query with memberId bound to positional parameter 1 and returns its rows
     * untyped.
     */
    @Override
    public List getTravellerProfiles(Long memberId) throws Exception {
        Query queryToRunToGetTravellerProfilesWithMemberId
                = entityManager.createNamedQuery("TravellerLoyaltyProgram.findByMemberId");
        queryToRunToGetTravellerProfilesWithMemberId.setParameter(1, memberId);

        return queryToRunToGetTravellerProfilesWithMemberId.getResultList();

    }

    /**
     * Returns every row of the named query without filtering.
     */
    @Override
    public List<SupplierMeal> getSupplierMeals() throws Exception {
        Query queryToRunToGetContactByMemberId
                = entityManager.createNamedQuery("SupplierMeal.findAll");

        return  queryToRunToGetContactByMemberId.getResultList();
    }

    /**
     * Returned messages number rows from 1, counting data rows after the header row. The last
     * element is always the saved-count line, even when every row failed or the file held no data
     * rows.
     */
    @Override
    public List<String>  createTravellerProfile(BufferedReader fileData, Long companyId) {
        List<String> errors = new ArrayList<>();
        int nrSaved = 0;
        try {
            // LabeledCSVParser takes the first line as column labels, so later lookups use header
            // names such as "Email". A null value is treated as not supplied throughout.
            LabeledCSVParser labeledLine = new LabeledCSVParser(new CSVParser(fileData,',')); // comma form

            // getLine advances to the next data row and returns null at end of input. lineNr
            // counts data rows from zero.
            for (int lineNr = 0; labeledLine.getLine() != null; lineNr++) {

                String validation = validateLine(labeledLine);

                //check for duplicate
                boolean alreadyExists = false;
                // The trimmed email is used only for the duplicate lookup; createContact stores
                // the untrimmed column value.
                String email = labeledLine.getValueByLabel("Email");
                if (email != null) {
                    email = email.trim();
                }
                boolean allClear = true;
                // A failed lookup marks just this row as failed. The row still gets its validation
                // check, so it can collect up to two messages.
                try {
                    alreadyExists = checkIfExists(email, companyId);
                } catch (Exception e) {
                    errors.add("Exception on line " + Integer.toString(lineNr + 1) + ": " + e.getMessage());
                    allClear = false;
                }

                if (alreadyExists) {
                    errors.add("Line " + Integer.toString(lineNr + 1) + ": Traveller with email " + email + " already exists for this company");
                    allClear=false;
                }
                if (validation != null) {
                    errors.add(validation + " on line " + Integer.toString(lineNr+1));
                    allClear=false;
                }
                // A transaction is opened only for rows that passed both the duplicate check and
                // validation.
                if (allClear) {
                    try {
                        tx.begin();
                        Person person = new Person();

                        Members member = new Members();
                        Employee employee = new Employee();

                        Merchants company = merchantsServiceLocal.getCompany(companyId);
                        employee.setCompany(company);
                        employee.setMember(member);
                        member.setDisabled(Boolean.FALSE);

                        ArrayList<Contact> contactArray = new ArrayList<Contact>();

                        String costCentre = labeledLine.getValueByLabel("Cost Centre Code");
                        employee.setLob(costCentre);
    
                        
                        //or find the costcentre
                        employee.setTheLob(costCentreService.getLobByNameAndCompanyId(costCentre, companyId));

                        Set<Employee> employmentArray = new HashSet<Employee>();
                        employmentArray.add(employee);
                        person.setEmploymentDetails(employmentArray);
                        person.setFlightPreferences(createFlightPreferences(labeledLine));
                        person.getLoyaltyPrograms().addAll(createTravellerLoyaltyPrograms(labeledLine));
                        contactArray.add(createContact(labeledLine, member));
                        person.setPersonalDetails(contactArray);

                        // The member is persisted before the VIP request is built, because that
                        // request reads the member id as the actioning person.
                        entityManager.persist(member);
                        VipTravellerRequest vipTravellerRequest = createVipTravellerRequest(labeledLine, member);
                        // A request exists only when the "VIP Traveller" column is exactly "VIP",
                        // and it always carries status true. Any other value saves the traveller
                        // without a VIP record.
                        if (vipTravellerRequest != null) {
                            if (vipTravellerRequest.isVipStatus()) {
                                VipTravellerResponse vipTravellerResponse = createVip(vipTravellerRequest);
                                person.setVip(vipTravellerResponse.getVipTravellerEntity());
                            }
                        }
                        entityManager.merge(member);
                        entityManager.merge(employee);
                        entityManager.merge(person);
                        tx.commit();
                        // Counts only rows whose commit returned normally.
                        nrSaved++;
                    } catch (TravellerCreationException e) {
                        errors.add("Error on line " + Integer.toString(lineNr+1) + ": " + e.getMessage());
                    } catch(Exception e){
                        errors.add("System error on line " + Integer.toString(lineNr+1) + ": " + e.getMessage());                                            
                    } finally {
                        // After a normal commit no transaction is associated, so this rollback
                        // only discards a row that failed between begin and commit.
                        if (tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
                            tx.rollback();
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error("An error occurred creating a profile ", e);
            errors.add("Import stopped with an error: " + e.getMessage());
        }

        // Files.write with default options creates or truncates the file, so each failed import
        // replaces the previous log. The count line is added afterwards and is not written to the
        // file.
        if (errors.size() > 0) {
            // Write to file
            Path file = Paths.get("/var/log/jboss/import-errors.log");
            try {
                Files.write(file, errors, Charset.forName("UTF-8"));
            } catch (IOException e) {
                logger.error("Could not write error log: ", e);
            }
        }
        errors.add(nrSaved + " Travellers succesfully imported");

        return errors;
    }

    
	/**
	 * The email goes to positional parameter 2 and the company to parameter 1. Any matching
	 * contact, one or many, counts as a duplicate. The request object only carries the two values
	 * into the query.
	 */
	private boolean checkIfExists(String email, Long companyId) throws Exception {
    	
        AuthenticateContactUsingEmailAndCompanyRequest req = new AuthenticateContactUsingEmailAndCompanyRequest();
        req.setCompanyId(companyId);
        req.setEmail(email);

        Query query = entityManager.createNamedQuery("Contact.findByEmailAndCompany");
        query.setParameter(1, req.getCompanyId());
        query.setParameter(2, req.getEmail());

        List<Contact> contacts = (List<Contact>)query.getResultList();

        if (contacts != null && !contacts.isEmpty()) {
            if (contacts.size() >= 1) {
                return true;

            }
        }
        return false;
    }

    /**
     * Checks that the mandatory columns are present.
     *
     * @param labeledLine the current CSV line
     * @return null if valid, otherwise a description of the missing fields
     */
    private String validateLine(LabeledCSVParser labeledLine) {
        String date = labeledLine.getValueByLabel("Date of Birth");
        String name = labeledLine.getValueByLabel("First Name");
        String surname = labeledLine.getValueByLabel("Surname");
        String email = labeledLine.getValueByLabel("Email");
        String cellphone = labeledLine.getValueByLabel("Cellphone");

        if (date == null || name == null || surname == null || email == null || cellphone == null) {
            return "Validation failed: " + getVal(name, "Name").concat(", ") + getVal(surname, "Surname").concat(", ") + getVal(date, "Date of birth").concat(", ") + getVal(email, "Email").concat(", ") + getVal(cellphone, "Cell number");
        }
        return null;
    }

    private String getVal(String text, String name) {
        if (text == null) {
            return "(" + name + " not supplied)";
        }
        return text;
    }

    /**
     * ID, licence and passport countries all default to the "ZA" country, and the row fails if
     * that country is missing. An unknown title falls back to "Mr". A blank title column leaves
     * the title null, because getTitleByName returns null without throwing. Gender matches the
     * constants' upper-cased string form regardless of input case; anything else, including no
     * value, becomes MALE. A birth date must parse as yyyy/MM/dd: "1985/07/23" is stored, while
     * "23-07-1985" fails the row with "Date not in correct format: 23-07-1985".
     */
    private Contact createContact(LabeledCSVParser labeledLine, Members member) throws TravellerCreationException {
        Contact contact = new Contact();

        Country fallback = findCountry("ZA");

        contact.setIdNumberCountry(fallback);
        contact.setDriversLicenceCountry(fallback);
        contact.setPassportCountry(fallback);

        contact.setMember(member);

        String txtTitle = labeledLine.getValueByLabel("Title");

        Title title = null;
        try {
            title = getTitleByName(txtTitle);
        } catch (Exception e) {
            // fall back to default title
            try {
                title = getTitleByName("Mr");
            } catch (Exception e1) {
                throw new TravellerCreationException("Defaulted to title of 'Mr', but could not find Mr in the title database");
            }
        }

        contact.setTitle(title);
        contact.setFname(labeledLine.getValueByLabel("First Name"));
        contact.setSname(labeledLine.getValueByLabel("Surname"));

        String gender = labeledLine.getValueByLabel("Gender");

        if (gender != null && gender.toUpperCase().equals(Gender.MALE.toString())) {
            contact.setGender(Gender.MALE);
        }
        else if (gender != null && gender.toUpperCase().equals(Gender.FEMALE.toString())) {
            contact.setGender(Gender.FEMALE);
        }
        else {
            contact.setGender(Gender.MALE);
            // missing
        }
        contact.setIDNumber(labeledLine.getValueByLabel("ID Number"));

        // defaulted to Adult
        contact.setAgeGroup(AgeGroup.ADULT);

        String date = labeledLine.getValueByLabel("Date of Birth");
        Date startDate = null;
        if (date != null) {
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd");

            try {
                startDate = df.parse(date);
            }
            catch (ParseException e) {
                throw new TravellerCreationException("Date not in correct format: " + date);
            }
            contact.setBirthDate(startDate);
        }

        // no ExpiryDate or PassportNumber

        // Email
        contact.setEmail(labeledLine.getValueByLabel("Email"));
        contact.setCell(labeledLine.getValueByLabel("Cellphone"));
        contact.setWorkPhone(labeledLine.getValueByLabel("Work Telephone"));
        contact.setFax(labeledLine.getValueByLabel("Fax"));

        return contact;
    }
    
    /**
     * Converting CountryNotFoundException lets createTravellerProfile report it as a row error
     * rather than a system error.
     */
    private Country findCountry(String countryCode) throws TravellerCreationException {
    	Country country = null;
		try {
			country = countryServiceLocal.findCountryByCode(countryCode);
		} catch (CountryNotFoundException e) {
			throw new TravellerCreationException("Country not found using code: " + countryCode);
		}
		return country;
    }
    
    /**
     * The meal text is trimmed and upper-cased, then matched with LIKE, so % or _ in it act as
     * wildcards. No match leaves the meal null. Several matches raise a non-unique result
     * exception, which fails the row as a system error. Exactly two preferences, LOCAL and
     * INTERNATIONAL, are always returned and share the same meal.
     */
    private List<TravellerFlightPreference> createFlightPreferences(LabeledCSVParser labeledLine) throws Exception {
        SupplierMeal supplierMeal = null;
        String txtMeal = labeledLine.getValueByLabel("Meals");
        if (txtMeal != null && txtMeal.trim().length()>0) {
            try {
                supplierMeal = findSupplierMealByName(txtMeal.trim().toUpperCase());
            } catch (javax.persistence.NoResultException e) {
            }
        }

        // hard code 2
        TravellerFlightPreference travellerFlightPreferenceLocal = new TravellerFlightPreference();
        travellerFlightPreferenceLocal.setFlightType(FlightType.LOCAL);
        travellerFlightPreferenceLocal.setSupplierMeals(supplierMeal);

        TravellerFlightPreference travellerFlightPreferenceInternational = new TravellerFlightPreference();
        travellerFlightPreferenceInternational.setFlightType(FlightType.INTERNATIONAL);
        travellerFlightPreferenceInternational.setSupplierMeals(supplierMeal);
        List<TravellerFlightPreference> flightPreferenceList = new ArrayList<TravellerFlightPreference>();
        flightPreferenceList.add(travellerFlightPreferenceLocal);
        flightPreferenceList.add(travellerFlightPreferenceInternational);

        return flightPreferenceList;
    }

    /**
     * The caller must pass an upper-cased name, since only the stored meal name is upper-cased in
     * the query.
     */
    public SupplierMeal findSupplierMealByName(String name) throws javax.persistence.NoResultException, Exception {
        Query supplierMealQry = entityManager.createQuery("select sm from SupplierMeal sm where UPPER(sm.mealName) like :name");
        supplierMealQry.setParameter("name", name);
        return (SupplierMeal) supplierMealQry.getSingleResult();
    }

    /**
     * The program lookup by fixed partner name runs even when no number is given. If that program
     * is absent, the entry is still created with a null program. Every "SA" anywhere in the text
     * is removed and the rest is not trimmed: "SA12345" becomes "12345" and "SA 12" becomes " 12".
     * A blank or absent column yields an empty list.
     */
    private List<TravellerLoyaltyProgram> createTravellerLoyaltyPrograms(LabeledCSVParser labeledLine) {

        LoyaltyProgram loyaltyProgram = null;
        try {
            loyaltyProgram = findLoyaltyProgramByName("South African Airways");
        } catch (NoResultException e) {
            // default
        }

        List<TravellerLoyaltyProgram> travellerLoyaltyPrograms = new ArrayList<TravellerLoyaltyProgram>();

        String freqFlyerDetail = labeledLine.getValueByLabel("Frequent flyer details");
        if (freqFlyerDetail != null && !freqFlyerDetail.trim().equals("")) {

            // remove "SA" from the number

            String updated = freqFlyerDetail.replaceAll("SA", "");

            TravellerLoyaltyProgram travellerLoyaltyProgram = new TravellerLoyaltyProgram();
            travellerLoyaltyProgram.setLoyaltyProgram(loyaltyProgram);
            travellerLoyaltyProgram.setProgramNumber(updated);
            travellerLoyaltyPrograms.add(travellerLoyaltyProgram);
        }

        return travellerLoyaltyPrograms;
    }

    /**
     * Exact, case-sensitive partner name match. No match throws NoResultException and several
     * matches throw a non-unique result exception.
     */
    public LoyaltyProgram findLoyaltyProgramByName(String partnerName) {
        Query findLoyaltyProgram = entityManager.createQuery("select l from LoyaltyProgram l where l.partnerName= :name");
        findLoyaltyProgram.setParameter("name", partnerName);
        return (LoyaltyProgram) findLoyaltyProgram.getSingleResult();
    }

    /**
     * Used by createTravellerProfile for whole-import failures and log-file write failures.
     */
    Logger logger = org.apache.log4j.Logger.getLogger(TravellerProfileServiceBean.class);

    /**
     * Builds the VIP entity in memory only, copying reason, actioning person and status from the
     * request and stamping the current time from ClockFactory's clock. Nothing is persisted here.
     */
    public VipTravellerResponse createVip(VipTravellerRequest vipTravellerRequest) throws TravellerDoesntExistException {
        VipTravellerResponse vipTravellerResponse = new VipTravellerResponse();

        VipTravellerEntity vipTravellerEntity = new VipTravellerEntity();
        vipTravellerEntity.setReason(vipTravellerRequest.getReason());
        vipTravellerEntity.setActionedDate(ClockFactory.getClock().getNow(XMLGregorianCalendar.class).toGregorianCalendar().getTime());
        vipTravellerEntity.setActionedPerson(vipTravellerRequest.getActionedPerson());
        vipTravellerEntity.setVipStatus(vipTravellerRequest.isVipStatus());

        vipTravellerResponse.setVipTravellerEntity(vipTravellerEntity);
        return vipTravellerResponse;
    }

    /**
     * The input is lower-cased for the named query. setMaxResults(1) returns the first match when
     * several exist, and no match throws NoResultException, which createContact turns into the
     * "Mr" fallback.
     */
    public Title getTitleByName(String txtTitle) throws Exception {
        if (txtTitle == null)
            return null;
        Query titleQry = entityManager.createNamedQuery("Title.findByNameLowerCase");
        titleQry.setParameter(1, txtTitle.toLowerCase());
        titleQry.setMaxResults(1);
        return (Title) titleQry.getSingleResult();

    }

    /**
     * The match is case-sensitive, so "vip" or " VIP" yields null and no VIP status. The reason
     * comes from the "VIP Reason" column and may be null.
     */
    private VipTravellerRequest createVipTravellerRequest(LabeledCSVParser labeledLine, Members member) {

        String vipTraveller = labeledLine.getValueByLabel("VIP Traveller");
        if (vipTraveller != null) {
            if (vipTraveller.equals("VIP")) {
                VipTravellerRequest vipTravellerRequest = new VipTravellerRequest();
                vipTravellerRequest.setActionedPerson(member.getMember_id());
                vipTravellerRequest.setReason(labeledLine.getValueByLabel("VIP Reason"));
                vipTravellerRequest.setVipStatus(true);
                return vipTravellerRequest;
            }
        }
        return null;
    }
}
