/*
 * Runs against the deployed travel archive and calls the injected session beans for companies,
 * persons, members, agencies, employees, contacts, approval subscriptions, purchase control and
 * loyalty programs. Each test checks lookups, updates and refusals. Companies are created through
 * the merchant service, and the traveller helper then creates a person whose contact and
 * employment share one member account with a hashed password. Rows the beans don't create are
 * written with the entity manager inside the user transaction. The random key keeps names, URLs,
 * usernames and emails apart from other tests and earlier runs.
 */
package session.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.security.MessageDigest;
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

import com.dortanex.approval.subscription.ApprovalTravelBookerSubscription;
import entity.AvisWizardCorporateLink;
import entity.Contact;
import entity.Employee;
import entity.EmploymentType;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.CompanyPurchaseControlSupplier;
import entity.PurchaseControlSupplier;
import entity.TravelAgency;
import session.service.merchant.MerchantsServiceLocal;
import dataTransferObject.person.PersonDTO;
import session.service.purchasecontrol.CompanyPurchaseControlSupplierRequest;
import session.service.purchasecontrol.PurchaseControlSupplierServiceLocal;
import session.service.subscription.ApprovalTravelBookerSubscriptionCreateRequest;
import session.service.subscription.ApprovalTravelBookerSubscriptionServiceLocal;
import utility.CreateBasicCompanyDTO;
import utility.HexConvert;

/**
 * Companies, persons and members through the session beans as the container wires them.
 */
@RunWith(Arquillian.class)
public class PeopleAndCompaniesTest {

    @Deployment
    public static WebArchive travelWar() {
        // Deploys the packaged archive found at target/travel.war, relative to the working
        // directory.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    MerchantsServiceLocal merchants;
    @Inject
    PersonServiceLocal persons;
    @Inject
    MemberServiceLocal members;
    @Inject
    TravelAgencyServiceLocal agencies;
    @Inject
    EmployeeServiceLocal employees;
    @Inject
    ContactServiceLocal contacts;
    @Inject
    ApprovalTravelBookerSubscriptionServiceLocal subscriptions;
    @Inject
    PurchaseControlSupplierServiceLocal purchaseControl;
    @Inject
    LoyaltyProgamsServiceLocal loyalty;
    @PersistenceContext
    EntityManager em;
    @Resource
    UserTransaction tx;

    /**
     * Eight hex digits from a random UUID; JUnit creates a fresh instance for each test method, so
     * each test has its own key.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Creates the company through the merchant service from a DTO holding only a keyed name and a
     * URN, and returns whatever the service returns.
     */
    private Merchants company(String name) {
        CreateBasicCompanyDTO dto = new CreateBasicCompanyDTO();
        dto.setCompanyName(name + " " + key);
        dto.setUrl("urn:company:" + name + key);
        return merchants.createBasicMerchant(dto);
    }

    /** A company with its own member account, as companies that log in have. */
    private Merchants companyWithAccount(String name, boolean disabled) throws Exception {
        // The company is created first. Its managed copy is then looked up by id inside a
        // transaction and given the account, so the link is written when the transaction commits.
        // The disabled flag lets a test close the company without touching the traveller's own
        // member.
        Merchants company = company(name);
        Members companyMember = new Members();
        // A fixed prefix plus the key, so each test can call this helper only once; the
        // traveller's username uses a different prefix, so the two never collide.
        companyMember.setUsername("company" + key);
        companyMember.setDisabled(disabled);
        tx.begin();
        em.find(Merchants.class, company.getMerchant_id()).setMember(companyMember);
        tx.commit();
        return company;
    }

    private static String hash(String password) throws Exception {
        // Hex of the SHA-384 digest of the password's bytes in the platform's default charset. The
        // login tests pass the plain password and expect it to match, so the service must hash it
        // the same way.
        return HexConvert.ByteToHexString(MessageDigest.getInstance("SHA-384").digest(password.getBytes()));
    }

    /** A traveller employed by the company, with one member account for contact and employment. */
    private Person traveller(Merchants company, String password) throws Exception {
        // One Members row serves both the contact and the employment. Its username, the staff code
        // S plus key and the lower-case email are what the lookups below search by.
        Members member = new Members();
        member.setUsername("user" + key);
        member.setPassword(hash(password));
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname("ann");
        contact.setSname("smith" + key);
        contact.setEmail("ann." + key + "@example.com");
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setStaff_code("S" + key);
        employee.setCompany(company);
        employee.setMember(member);
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        // The person is built unsaved with one contact and one employment and saved by the person
        // service; the returned person carries the generated id.
        return persons.createPerson(person, null);
    }

    @Test
    public void companyIsCreatedAndFoundByUriIgnoringCase() throws Exception {
        Merchants created = company("Acme");
        assertNotNull(created.getMerchant_id());
        // The whole URN is upper-cased before the lookup, so the service must match URIs
        // regardless of case.
        assertEquals(created.getMerchant_id(), merchants.getCompanyByURI(("urn:company:Acme" + key).toUpperCase()).getMerchant_id());

        merchants.changeMerchantName(created.getMerchant_id(), "Renamed " + key);
        // The new name must show both on the entity and on the company DTO.
        assertEquals("Renamed " + key, merchants.getCompany(created.getMerchant_id()).getCompany_name());
        assertEquals("Renamed " + key, merchants.getCompanyDTO(created.getMerchant_id()).getName());
        try {
            // A keyed URN that no company has is refused with UnkownCompanyException.
            merchants.getCompanyByURI("urn:company:none" + key);
            fail("unknown company found");
        } catch (UnkownCompanyException expected) {
        }
    }

    @Test
    public void personIsCreatedAndFoundByStaffCodeAndContactDetailsUntilDisabled() throws Exception {
        Merchants company = company("Travco");
        Person created = traveller(company, "secret");
        // The contact was saved with the first name ann, yet Ann is expected back, so createPerson
        // must capitalise the first name.
        assertEquals("Ann", created.getPersonalDetails().get(0).getFname());

        // Staff code and company URL together identify the person.
        FindPersonByStaffCodeRequest byStaffCode = new FindPersonByStaffCodeRequest("S" + key, company.getUrl());
        assertEquals(created.getPersonId(), persons.findPersonByStaffCodeAndCompany(byStaffCode).getPerson().getPersonId());

        FindPersonByContactDetailsRequest byContact = new FindPersonByContactDetailsRequest();
        byContact.setTemplate(new Contact());
        // The email is given partly in upper case and still matches. employedByAnyOf limits the
        // search to the company's employees, which must give exactly one person.
        byContact.getTemplate().setEmail("ANN." + key + "@example.com");
        byContact.getEmployedByAnyOf().add(company.getUrl());
        List<Person> found = persons.findPersonByContactDetails(byContact);
        assertEquals(1, found.size());
        assertEquals(created.getPersonId(), found.get(0).getPersonId());

        // Once the person is disabled, the same staff-code lookup must report
        // PersonDoesNotExistException.
        persons.markAsDisabled(created.getPersonId());
        try {
            persons.findPersonByStaffCodeAndCompany(byStaffCode);
            fail("disabled person found");
        } catch (PersonDoesNotExistException expected) {
        }
    }

    @Test
    public void personLookupsReportUnknownCompanyPersonAndEmptyCriteria() throws Exception {
        try {
            // Neither this company nor any person with this key exists; the unknown company is
            // what must be reported.
            persons.findPersonByStaffCodeAndCompany(new FindPersonByStaffCodeRequest("S" + key, "urn:company:none" + key));
            fail("unknown company accepted");
        } catch (CompanyDoesNotExistException expected) {
        }
        try {
            // A person URI whose id is Long.MAX_VALUE, expected to match no person.
            persons.findPersonByURI("http://localhost/person/" + Long.MAX_VALUE);
            fail("unknown person found");
        } catch (PersonDoesNotExistException expected) {
        }
        FindPersonByContactDetailsRequest empty = new FindPersonByContactDetailsRequest();
        // A template with no fields set gives no criteria and must be refused.
        empty.setTemplate(new Contact());
        try {
            persons.findPersonByContactDetails(empty);
            fail("empty criteria accepted");
        } catch (InvalidSearchCriteriaException expected) {
        }
    }

    @Test
    public void memberAuthenticatesAndChangesPassword() throws Exception {
        // The company's own account is enabled, so the traveller's login passes the company check.
        Merchants company = companyWithAccount("Authco", false);
        Person person = traveller(company, "secret");
        AuthenticateMemberUsingUsernamePasswordRequest login = new AuthenticateMemberUsingUsernamePasswordRequest();
        login.setUsername("user" + key);
        login.setPassword("secret");
        // Login takes the plain password; the response carries the person id and the member id
        // used for the password change.
        AuthenticateMemberUsingUsernamePasswordResponse response = members.authenticateMemberUsingUsernamePassword(login);
        assertEquals((long) person.getPersonId(), response.getPersonId());

        // changePassword takes the member id, the current password and the new one; afterwards
        // only the new one must log in.
        members.changePassword(response.getMemberId(), "secret", "better");
        try {
            members.authenticateMemberUsingUsernamePassword(login);
            fail("old password accepted");
        } catch (InvalidCredentialsException expected) {
        }
        login.setPassword("better");
        assertEquals((long) person.getPersonId(), members.authenticateMemberUsingUsernamePassword(login).getPersonId());
        try {
            // A wrong current password must be refused with OldPasswordDoesNotMatch.
            members.changePassword(response.getMemberId(), "wrong", "other");
            fail("wrong old password accepted");
        } catch (OldPasswordDoesNotMatch expected) {
        }
    }

    @Test
    public void memberOfDisabledCompanyIsRefused() throws Exception {
        // Only the company's account is disabled and the traveller's own member is enabled, yet
        // login must fail with CompanyInactiveException whose message mentions disabled.
        Merchants company = companyWithAccount("Closedco", true);
        traveller(company, "secret");
        AuthenticateMemberUsingUsernamePasswordRequest login = new AuthenticateMemberUsingUsernamePasswordRequest();
        login.setUsername("user" + key);
        login.setPassword("secret");
        try {
            members.authenticateMemberUsingUsernamePassword(login);
            fail("member of a disabled company accepted");
        } catch (CompanyInactiveException expected) {
            assertTrue(expected.getMessage().contains("disabled"));
        }
    }

    @Test
    public void agencyIsLinkedToCompanyOnceAndUnlinked() throws Exception {
        Merchants corporate = company("Corp");
        Merchants agencyCompany = company("Agency");
        TravelAgency agency = new TravelAgency();
        tx.begin();
        // The agency's company is looked up inside the transaction so the agency refers to a
        // managed entity.
        agency.setCompany(em.find(Merchants.class, agencyCompany.getMerchant_id()));
        em.persist(agency);
        tx.commit();

        TravelAgencyLinkResponse link = agencies.linkTravelAgencyToCompany(agency.getAgencyID(), corporate.getMerchant_id());
        // The link reports the agency's name, which is its company's name.
        assertEquals("Agency " + key, link.getAgencyName());
        // Linking the same pair again must return the same link id, and only one agency may then
        // service the company.
        assertEquals(link.getLinkId(), agencies.linkTravelAgencyToCompany(agency.getAgencyID(), corporate.getMerchant_id()).getLinkId());
        assertEquals(1, agencies.findAllAgenciesThatServiceACompany(corporate.getMerchant_id()).size());

        agencies.unlinkTravelAgencyToCompany(link.getLinkId());
        // After unlinking, the list call must return null rather than an empty list.
        assertEquals(null, agencies.findAllAgenciesThatServiceACompany(corporate.getMerchant_id()));
        try {
            // The link id is gone, so a second unlink must be refused.
            agencies.unlinkTravelAgencyToCompany(link.getLinkId());
            fail("removed link unlinked again");
        } catch (UnknownAgencyCompanyLink expected) {
        }
        try {
            // An agency id of Long.MAX_VALUE is expected to match no agency.
            agencies.linkTravelAgencyToCompany(Long.MAX_VALUE, corporate.getMerchant_id());
            fail("unknown agency linked");
        } catch (UnknownAgencyException expected) {
        }
    }

    @Test
    public void employeeIsMarkedNoLongerEmployedOnce() throws Exception {
        Merchants company = company("Leaverco");
        Person person = traveller(company, "secret");

        // The first call must report true and rewrite the employment as NonEmployee with no staff
        // code. A second call finds nothing to change and must report false.
        assertTrue(employees.markAsNoLongerEmployed(person.getPersonId(), company.getUrl()));
        Employee stored = persons.findPersonById(person.getPersonId()).getEmploymentDetails().iterator().next();
        assertEquals(EmploymentType.NonEmployee, stored.getEmploymentType());
        assertNull(stored.getStaff_code());
        assertFalse(employees.markAsNoLongerEmployed(person.getPersonId(), company.getUrl()));
        try {
            // An unknown company URL must be refused with UnkownCompanyException, and an unknown
            // person id with PersonDoesNotExistException.
            employees.markAsNoLongerEmployed(person.getPersonId(), "urn:company:none" + key);
            fail("unknown company accepted");
        } catch (UnkownCompanyException expected) {
        }
        try {
            employees.markAsNoLongerEmployed(Long.MAX_VALUE, company.getUrl());
            fail("unknown person accepted");
        } catch (PersonDoesNotExistException expected) {
        }
    }

    @Test
    public void personContactDetailsAreUpdatedFromDto() throws Exception {
        Person person = traveller(company("Updateco"), "secret");
        PersonDTO dto = new PersonDTO();
        // The DTO carries the person id as a string, along with the new names, email and mobile
        // number.
        dto.setPersonId(person.getPersonId().toString());
        dto.setFistName("Beth");
        dto.setLastName("Jones" + key);
        dto.setEmail("beth." + key + "@example.com");
        dto.setMobilePhone("0825550100");
        persons.updatePersonWithPersonDto(dto);

        // The first contact is checked: surname, email, and the mobile number, which must be
        // stored as the contact's cell.
        Contact contact = persons.findPersonById(person.getPersonId()).getPersonalDetails().get(0);
        assertEquals("Jones" + key, contact.getSname());
        assertEquals("beth." + key + "@example.com", contact.getEmail());
        assertEquals("0825550100", contact.getCell());
    }

    @Test
    public void contactIsFoundByMemberAndByEmailWithinItsCompanyOnly() throws Exception {
        Merchants company = company("Contactco");
        Person person = traveller(company, "secret");
        // The member id is read from the contact the service returned, which shares its member
        // with the employment.
        Long memberId = person.getPersonalDetails().get(0).getMember().getMember_id();
        assertEquals("ann." + key + "@example.com", contacts.getContactByMemberId(memberId).getEmail());

        AuthenticateContactUsingEmailAndCompanyRequest request = new AuthenticateContactUsingEmailAndCompanyRequest();
        request.setCompanyId(company.getMerchant_id());
        request.setEmail("ann." + key + "@example.com");
        // The email must be found only together with the company that employs the person; the same
        // email under another company must report false.
        assertTrue(contacts.checkExistsByEmailAndCompany(request));
        request.setCompanyId(company("Otherco").getMerchant_id());
        assertFalse(contacts.checkExistsByEmailAndCompany(request));
        try {
            // Any exception type is accepted for a member id that matches nothing.
            contacts.getContactByMemberId(Long.MAX_VALUE);
            fail("contact of unknown member found");
        } catch (Exception expected) {
        }
    }

    @Test
    public void approvalSubscriptionIsKeptOncePerEmailAndRemoved() throws Exception {
        Merchants company = company("Subco");
        ApprovalTravelBookerSubscriptionCreateRequest request = new ApprovalTravelBookerSubscriptionCreateRequest();
        request.setMerchantId(company.getMerchant_id());
        request.setEmail("booker." + key + "@example.com");
        request.setName("Booker");
        // The first add creates the subscription and returns it with its id.
        Long id = subscriptions.addApprovalTravelBookerSubscription(request).getId();
        request.setName("Head booker");
        // Adding again for the same merchant and email must return the same id and replace the
        // name, as the Head booker check below shows.
        assertEquals(id, subscriptions.addApprovalTravelBookerSubscription(request).getId());
        request.setName(null);
        // With no name, the add must return null and leave the existing subscription with its
        // earlier name.
        assertNull(subscriptions.addApprovalTravelBookerSubscription(request));

        List<ApprovalTravelBookerSubscription> found = subscriptions.findAllApprovalSubscriptionsForMerchant(company.getMerchant_id());
        assertEquals(1, found.size());
        assertEquals("Head booker", found.get(0).getEmailName());
        // Each found subscription must carry the company's URL as its corporate URI.
        assertEquals(company.getUrl(), found.get(0).getCorporateUri());

        subscriptions.removeApprovalTravelBookerSubscription(id);
        assertTrue(subscriptions.findAllApprovalSubscriptionsForMerchant(company.getMerchant_id()).isEmpty());
        // The request is reused with a merchant id that matches no company.
        request.setMerchantId(Long.MAX_VALUE);
        try {
            subscriptions.addApprovalTravelBookerSubscription(request);
            fail("subscription for unknown company added");
        } catch (CompanyDoesNotExistException expected) {
        }
    }

    @Test
    public void purchaseControlSuppliersOfTheCompanyAreFound() throws Exception {
        Merchants company = company("Pcco");
        PurchaseControlSupplier supplier = new PurchaseControlSupplier();
        supplier.setDescription("Control " + key);
        CompanyPurchaseControlSupplier link = new CompanyPurchaseControlSupplier();
        tx.begin();
        // The supplier is persisted first, and the link is given the managed company found by id,
        // so both rows commit together.
        em.persist(supplier);
        link.setCompany(em.find(Merchants.class, company.getMerchant_id()));
        link.setPurchaseControlSupplier(supplier);
        em.persist(link);
        tx.commit();

        CompanyPurchaseControlSupplierRequest request = new CompanyPurchaseControlSupplierRequest();
        request.setCompanyId(company.getMerchant_id());
        List<PurchaseControlSupplier> found = purchaseControl.findCompanyPurchaseControlSuppliers(request).getPurchaseControlSuppliers();
        assertEquals(1, found.size());
        assertEquals("Control " + key, found.get(0).getDescription());
        try {
            // A request with no company id set must be refused with CompanyDoesNotExistException.
            purchaseControl.findCompanyPurchaseControlSuppliers(new CompanyPurchaseControlSupplierRequest());
            fail("request without company accepted");
        } catch (CompanyDoesNotExistException expected) {
        }
    }

    @Test
    public void companysAvisWizardNumberAndTravellerAreFoundForLoyaltyPrograms() throws Exception {
        Merchants company = company("Wizco");
        // A second company with no wizard link, for which the number must come back null.
        Merchants without = company("Nowizco");
        Person person = traveller(company, "secret");
        AvisWizardCorporateLink link = new AvisWizardCorporateLink();
        link.setWizardNumber("W" + key);
        tx.begin();
        link.setCompany(em.find(Merchants.class, company.getMerchant_id()));
        em.persist(link);
        tx.commit();

        assertEquals("W" + key, loyalty.getAvisWizardNumber(company.getMerchant_id()));
        assertNull(loyalty.getAvisWizardNumber(without.getMerchant_id()));
        // getPersonForLoyaltyProgram takes the person id as a string; a string that is no id, such
        // as none, must give null rather than an exception.
        assertEquals(person.getPersonId(), loyalty.getPersonForLoyaltyProgram(person.getPersonId().toString()).getPersonId());
        assertNull(loyalty.getPersonForLoyaltyProgram("none"));
    }
}
