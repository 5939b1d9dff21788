/*
 * Integration tests that deploy the built travel web archive into a container, call the profile
 * and budget-centre synchronisation beans with an organisation URI, and then read the results back
 * through the person service and the entity manager. Helpers create companies, budget centres and
 * employees in the shared database, each committed in its own user transaction before any
 * synchronisation call reads it. Nothing is rolled back, so a random key keeps each run's
 * usernames and unknown codes apart from earlier runs.
 */
package com.dortanex.profile.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.budgetCentre.integration.synchronise.BudgetCentreDoesNotExist;
import com.dortanex.budgetCentre.integration.synchronise.BudgetCentreSynchronisation;
import com.dortanex.budgetCentre.integration.synchronise.UpdateBudgetCentreOutcome;
import com.dortanex.budgetCentre.integration.synchronise.UpdateBudgetCentreRequest;
import com.dortanex.budgetCentre.integration.synchronise.UpdateBudgetCentreResponse;
import com.dortanex.profile.integration.synchronise.ProfileDoesNotExist;
import com.dortanex.profile.integration.synchronise.ProfileSynchronisation;
import com.dortanex.profile.integration.synchronise.UpdateProfileOutcome;
import com.dortanex.profile.integration.synchronise.UpdateProfileRequest;
import com.dortanex.profile.integration.synchronise.UpdateProfileResponse;

import entity.Contact;
import entity.Employee;
import entity.EmploymentType;
import entity.Gender;
import entity.Lob;
import entity.Members;
import entity.Merchants;
import entity.Person;
import session.service.PersonServiceLocal;

/**
 * Profiles and budget centres pulled from the client's directories (the stand-ins on
 * localhost:8088, which hold staff codes OM1001 to OM1003 and budget centres BC100, BC110 and
 * BC200) through the adaptors of the organisations that the deployed synchronisation beans pick.
 */
@RunWith(Arquillian.class)
public class ClientDirectorySynchronisationTest {

    /**
     * Organisation URIs: each one is passed as the organisation of every request, and company()
     * looks it up by URI to find or create its company.
     */
    private static final String CLIENT = "http://www.oldmutual.com", SUBSIDIARY = "http://www.client-b.example";

    @Deployment
    public static WebArchive travelWar() {
        // Reuses the archive the build has already produced rather than assembling classes here,
        // so the war must exist under target before these tests run.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    ProfileSynchronisation profiles;
    @Inject
    BudgetCentreSynchronisation budgetCentres;
    @Inject
    PersonServiceLocal persons;
    @PersistenceContext
    EntityManager em;
    @Resource
    UserTransaction tx;

    /**
     * JUnit makes a new instance for each test method, so each test gets its own eight characters;
     * a UUID starting "3f2a9c1e-" gives key "3f2a9c1e".
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    @Test
    public void employeesAreUpdatedFromTheirHrProfileAndThoseHrNoLongerKnowsAreMarkedNonEmployees() throws Exception {
        // These staff codes must match the profiles the directory holds; the second employee
        // belongs to the subsidiary's company, not the client's.
        Person thandi = employee(company(CLIENT), "OM1001"), pieter = employee(company(SUBSIDIARY), "OM1002");
        // The directory holds no "X" + key code, e.g. "X3f2a9c1e", which is what makes this person
        // unknown there.
        Person gone = employee(company(CLIENT), "OM1003"), unknown = employee(company(CLIENT), "X" + key);

        // Looks the person up by id, with no staff code, and expects the contact details to be
        // overwritten from the directory.
        UpdateProfileResponse updated = profiles.updateFromExternal(new UpdateProfileRequest(CLIENT, thandi.getPersonId(), null));
        assertEquals(UpdateProfileOutcome.Updated, updated.getUpdateProfileOutcome());
        // Only the first contact is checked; employee() gives each person exactly one.
        Contact contact = persons.getPersonEntity(thandi.getPersonId()).getPersonalDetails().get(0);
        assertEquals("thandi.nkosi@hr.example", contact.getEmail());
        assertEquals("+27821234567", contact.getCell());
        assertEquals("M00012345", contact.getPassport());
        assertEquals(Gender.FEMALE, contact.getGender());

        assertEquals(UpdateProfileOutcome.Updated, profiles.updateFromExternal(new UpdateProfileRequest(SUBSIDIARY, pieter.getPersonId(), null)).getUpdateProfileOutcome());
        Person contractor = persons.getPersonEntity(pieter.getPersonId());
        assertEquals("pieter.botha@hr.example", contractor.getPersonalDetails().get(0).getEmail());
        // The subsidiary's profile must turn the Permanent type set by employee() into Temporary.
        assertEquals(EmploymentType.Temporary, contractor.getEmploymentDetails().iterator().next().getEmploymentType());

        // HR has the employment as ended, or has no profile for the staff code at all
        for (Person former : new Person[] {gone, unknown}) {
            // An ended employment and a missing profile are expected to have the same result: the
            // same work summary and NonEmployee as the type.
            UpdateProfileResponse marked = profiles.updateFromExternal(new UpdateProfileRequest(CLIENT, former.getPersonId(), null));
            assertEquals("Marked as non-employee", marked.getWorkSummary());
            assertEquals(EmploymentType.NonEmployee, persons.getPersonEntity(former.getPersonId()).getEmploymentDetails().iterator().next().getEmploymentType());
        }
        try {
            // With no person id and a staff code that neither the directory nor the database
            // knows, the call must throw; fail runs only if it returns.
            profiles.updateFromExternal(new UpdateProfileRequest(CLIENT, null, "Y" + key));
            fail("HR has no profile for the staff code and nor has the program");
        } catch (ProfileDoesNotExist expected) {
        }
    }

    @Test
    public void budgetCentresAreCreatedOrUpdatedFromTheDirectoryAndThoseItLacksAreDisabled() throws Exception {
        Merchants company = company(CLIENT);
        // Removes this company's BC100 and BC200 rows committed by earlier runs, so BC100 comes
        // back as Created and BC200 has just the row made below; parameter 1 is the name and 2 the
        // company id.
        tx.begin();
        for (String name : new String[] {"BC100", "BC200"}) { // left by an earlier run
            for (Object stale : em.createNamedQuery("Lob.findByNameAndCompanyId").setParameter(1, name).setParameter(2, company.getMerchant_id()).getResultList()) {
                em.remove(stale);
            }
        }
        tx.commit();
        // BC200 starts with the description "as first set up", which the directory call must
        // replace; "BCX" + key exists only here.
        Lob branches = costCentre(company, "BC200"), closed = costCentre(company, "BCX" + key);

        UpdateBudgetCentreResponse created = budgetCentres.updateFromExternal(new UpdateBudgetCentreRequest(CLIENT, "BC100"));
        assertEquals(UpdateBudgetCentreOutcome.Created, created.getUpdateBudgetCentreOutcome());
        assertEquals("Head office travel", created.getDescription());
        UpdateBudgetCentreResponse updated = budgetCentres.updateFromExternal(new UpdateBudgetCentreRequest(CLIENT, "BC200"));
        assertEquals(UpdateBudgetCentreOutcome.Updated, updated.getUpdateBudgetCentreOutcome());
        // An update keeps the existing row's id rather than adding a new row.
        assertEquals(branches.getLobid(), updated.getId());
        assertEquals("Cape Town branches", em.find(Lob.class, branches.getLobid()).getDescription());
        try {
            // The call for a centre the directory lacks throws, yet the check after the catch
            // expects the row to be disabled all the same.
            budgetCentres.updateFromExternal(new UpdateBudgetCentreRequest(CLIENT, closed.getName()));
            fail("the directory has no such budget centre");
        } catch (BudgetCentreDoesNotExist expected) {
        }
        assertTrue(em.find(Lob.class, closed.getLobid()).getDisabled());
    }

    /** The organisation's company, made once in the shared database. */
    private Merchants company(String organisation) throws Exception {
        // Looks the company up by URI and persists a new one only when none is found, so later
        // calls for the same organisation reuse that row.
        tx.begin();
        List<?> found = em.createNamedQuery("Merchants.findByURI").setParameter(1, organisation).getResultList();
        Merchants company = found.isEmpty() ? new Merchants() : (Merchants) found.get(0);
        if (found.isEmpty()) {
            company.setCompany_name("Client " + organisation);
            company.setUrl(organisation);
            em.persist(company);
        }
        tx.commit();
        return company;
    }

    /**
     * Persists an enabled budget centre in its own transaction; callers read its id and name
     * afterwards.
     */
    private Lob costCentre(Merchants company, String name) throws Exception {
        Lob lob = new Lob();
        lob.setName(name);
        lob.setDescription("as first set up");
        lob.setCompany(company);
        lob.setDisabled(false);
        tx.begin();
        em.persist(lob);
        tx.commit();
        return lob;
    }

    /**
     * Builds a person with one contact and one Permanent employment, both tied to the same member,
     * and saves it through the person service; the key in the username, surname and email keeps
     * repeated runs from colliding.
     */
    private Person employee(Merchants company, String staffCode) throws Exception {
        Members member = new Members();
        member.setUsername("employee" + staffCode + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname("first");
        contact.setSname("employee" + key);
        contact.setEmail(staffCode + "." + key + "@example.com");
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setStaff_code(staffCode);
        employee.setEmploymentType(EmploymentType.Permanent);
        employee.setCompany(company);
        employee.setMember(member);
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        return persons.createPerson(person, null);
    }
}
