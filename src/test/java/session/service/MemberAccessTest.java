/*
 * Runs against the deployed travel web archive and drives the member service, the person service
 * and the role manager the container injects, checking member search, profile access and assumed
 * logins. Each test builds its own data through two helpers. The company helper persists a company
 * with its own account. The employee helper creates a person whose contact and employment share
 * one member account, then gives that member a role. The random key is appended to names,
 * usernames and URLs so rows left in the shared database by other tests or earlier runs don't
 * match.
 */
package session.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.ejb.EJB;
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

import com.dortanex.administration.roles.AddRoleRequest;
import com.dortanex.administration.roles.DuplicateRoleException;
import com.dortanex.administration.roles.MemberDoesNotExistException;
import com.dortanex.administration.roles.RoleManager;
import com.dortanex.administration.roles.SetMemberRolesRequest;
import com.dortanex.member.Member;
import com.dortanex.profile.access.CompanyProfileAccess;

import entity.Contact;
import entity.Employee;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.Role;
import entity.TravelAgency;
import entity.TravelAgent;

/**
 * Members as the administration and the profile screens reach them: found by name within a
 * company or agency, let into a colleague's profile with the credentials the company asks for,
 * and assumed by a system administrator.
 */
@RunWith(Arquillian.class)
public class MemberAccessTest {

    @Deployment
    public static WebArchive travelWar() {
        // Deploys the packaged archive read from target/travel.war, relative to the working
        // directory, so the file must already exist when the tests start.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @EJB
    private MemberServiceLocal members;
    @EJB
    private PersonServiceLocal persons;
    @Inject
    private RoleManager roles;

    @PersistenceContext
    private EntityManager em;
    @Resource
    private UserTransaction tx;

    /**
     * Eight characters from the front of a random UUID, all hex digits with no hyphen; JUnit makes
     * a new instance for each test method, so each test gets its own key.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Persists a company and its own member account in one user transaction. The returned company
     * is detached once the transaction commits, so the tests merge it before a later transaction
     * links it to anything.
     */
    private Merchants company(String name) throws Exception {
        Merchants company = new Merchants();
        company.setCompany_name(name + " " + key);
        company.setUrl("urn:company:" + name + key);
        Members account = new Members();
        account.setUsername("company" + name + key);
        company.setMember(account);
        tx.begin();
        em.persist(account);
        em.persist(company);
        tx.commit();
        return company;
    }

    /** An employee of the company with one member account, in the role named. */
    private Person employee(Merchants company, String name, String idNumber, String role) throws Exception {
        // One Members row is shared by the contact and the employment, so the person has a single
        // login, and memberOf finds that member through the person id.
        Members member = new Members();
        member.setUsername(name + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname(name);
        // The keyed surname is what the name searches in the tests match on; the first name stays
        // plain.
        contact.setSname("Lee" + key);
        contact.setIDNumber(idNumber);
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setCompany(company);
        employee.setMember(member);
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        // The returned person carries the generated id that memberOf and the assertions use.
        person = persons.createPerson(person, null);
        Role named = new Role();
        named.setName(role);
        // Every call adds the same role name, so after the first time the role already exists and
        // the DuplicateRoleException is ignored; setMemberRoles runs either way.
        try {
            roles.addRole(new AddRoleRequest(named));
        } catch (DuplicateRoleException known) {
        }
        roles.setMemberRoles(new SetMemberRolesRequest(memberOf(person), Arrays.asList(role)));
        return person;
    }

    private Long memberOf(Person person) throws Exception {
        // Resolves a person to the id of their member account through the member service, not
        // through the entities held in the test.
        return members.getMemberByPersonId(person.getPersonId()).getId();
    }

    /** Members are found by their name alone, within a company, or within an agency. */
    @Test
    public void membersAreFoundByNameWithinACompanyOrAnAgency() throws Exception {
        Merchants company = company("Staffed");
        Person ann = employee(company, "Ann", null, "employee");
        // Bob works for a different company but shares the keyed surname, so only the plain name
        // search should return him.
        employee(company("Other"), "Bob", null, "employee");
        tx.begin();
        TravelAgency agency = new TravelAgency();
        // The company from the helper is detached, so it is merged into this transaction before
        // the agency refers to it; Ann's member is fetched by id for the same reason.
        agency.setCompany(em.merge(company));
        em.persist(agency);
        TravelAgent agent = new TravelAgent();
        agent.setTravelAgency(agency);
        agent.setMember(em.find(Members.class, memberOf(ann)));
        em.persist(agent);
        tx.commit();

        FindMemberRequest byName = new FindMemberRequest();
        // Only the keyed surname is given, in lower case, and both Ann and Bob must match, so the
        // search ignores case and spans companies.
        byName.setNameKeyword("lee" + key);
        assertEquals(2, members.findMembers(byName).getMemberResults().size());
        FindMemberRequest inCompany = new FindMemberRequest();
        // First name and surname in one keyword, narrowed to Ann's company; the first result must
        // be Ann, carrying her company's name.
        inCompany.setNameKeyword("ann lee" + key);
        inCompany.setCompanies(Collections.singleton(company.getMerchant_id()));
        MemberResult found = members.findMembers(inCompany).getMemberResults().iterator().next();
        assertEquals("Ann" + key, found.getUsername());
        assertEquals(company.getCompany_name(), found.getCompany());
        FindMemberRequest inAgency = new FindMemberRequest();
        inAgency.setNameKeyword("lee" + key);
        inAgency.setAgency(agency.getAgencyID());
        // Only Ann is registered as an agent of the agency, so the agency filter leaves Bob out
        // even though his surname matches.
        assertEquals(Collections.singleton("Ann"), members.findMembers(inAgency).getMemberResults().stream()
                .map(MemberResult::getFirstName).collect(Collectors.toSet()));
        assertEquals("Ann" + key, members.getMember(memberOf(ann)).getUsername());
    }

    /**
     * A colleague's profile opens with the ID number the company asks for; a wrong number, a
     * missing one or a profile in another company is refused.
     */
    @Test
    public void colleaguesProfileNeedsTheCredentialsOfTheirCompany() throws Exception {
        // Three employees with distinct ID numbers: Ann asks, Cas is her colleague, and Dan works
        // for another company.
        Merchants company = company("Guarded");
        Person requester = employee(company, "Ann", "7001010000001", "employee");
        Person colleague = employee(company, "Cas", "8001010000002", "employee");
        Person stranger = employee(company("Elsewhere"), "Dan", "9001010000003", "employee");
        tx.begin();
        CompanyProfileAccess access = new CompanyProfileAccess();
        // The access record's id is set by hand; System.nanoTime gives a value unlikely to clash
        // with rows from earlier runs.
        access.setId(System.nanoTime());
        access.setCompany(em.merge(company));
        // The company asks for one credential: the identity number of the profile being opened.
        access.setProfileAccessCredentialTypes(Arrays.asList(ProfileAccessCredentialType.AccessedProfileIdentityNumber));
        em.persist(access);
        tx.commit();

        DetermineRequiredCredentialToAccessPersonProfileRequest required = new DetermineRequiredCredentialToAccessPersonProfileRequest();
        required.setPersonId(colleague.getPersonId());
        assertEquals(Arrays.asList(ProfileAccessCredentialType.AccessedProfileIdentityNumber),
                members.determineRequiredCredentialsToAccessPersonProfile(required).getRequiredCredentials());
        FindMemberCompaniesRequest companies = new FindMemberCompaniesRequest();
        companies.setMemberId(memberOf(requester));
        // The company reachable by Ann's member must come back with the company's URL as its URI.
        assertEquals(company.getUrl(), members.findCompaniesAccessibleByMember(companies).getCompany().iterator().next().getUri());

        // The request starts with no credentials and is reused below; each put replaces the single
        // identity-number entry.
        AuthenticateAccessToProfileRequest request = new AuthenticateAccessToProfileRequest(memberOf(requester), colleague.getPersonId());
        try {
            members.authenticateAccessToProfile(request);
            fail("a profile was opened without the ID number");
        } catch (InvalidProfileAccessCredentialsException expected) {
        }
        // Differs from Cas's ID number only in the last digit.
        request.getCredentials().put(ProfileAccessCredentialType.AccessedProfileIdentityNumber, "8001010000009");
        try {
            members.authenticateAccessToProfile(request);
            fail("a profile was opened with a wrong ID number");
        } catch (InvalidProfileAccessCredentialsException expected) {
        }
        request.getCredentials().put(ProfileAccessCredentialType.AccessedProfileIdentityNumber, "8001010000002");
        assertEquals(colleague.getPersonId(), members.authenticateAccessToProfile(request).getAccessedProfilePersonId());
        try {
            // No credentials are given, yet the expected refusal is ProfileAccessDeniedException
            // rather than an invalid-credentials one, so the other-company check must come before
            // any credential check.
            members.authenticateAccessToProfile(new AuthenticateAccessToProfileRequest(memberOf(requester), stranger.getPersonId()));
            fail("a profile of another company was opened");
        } catch (ProfileAccessDeniedException expected) {
        }
        try {
            // -1 is used as a person id the test expects to match no person.
            required.setPersonId(-1L);
            members.determineRequiredCredentialsToAccessPersonProfile(required);
            fail("an unknown person has a profile");
        } catch (PersonDoesNotExistException expected) {
        }
    }

    /** A member with no profile of their own opens no one's profile without company access. */
    @Test
    public void memberWithoutAProfileIsRefusedAnotherProfile() throws Exception {
        Merchants company = company("Unstaffed");
        Person employee = employee(company, "Eve", "8001010000004", "employee");
        try {
            // The company's own account from the company helper has no person behind it, so it
            // serves as a member without a profile.
            members.authenticateAccessToProfile(new AuthenticateAccessToProfileRequest(company.getMember().getMember_id(), employee.getPersonId()));
            fail("a member without a profile opened another's");
        } catch (ProfileAccessDeniedException expected) {
        }
    }

    /**
     * A system administrator takes on another member's session; anyone else is refused. A new
     * member is created once and found by id, and a taken username is refused.
     */
    @Test
    public void systemAdministratorAssumesAnotherMemberAndNewMembersAreCreated() throws Exception {
        Merchants company = company("Assumed");
        // Root gets the systemadmin role and Ann the employee role; each assume request names the
        // assuming member, the member to assume and a client IP address.
        employee(company, "Root", null, "systemadmin");
        Person ann = employee(company, "Ann", null, "employee");

        AuthenticateMemberByAssumeResponse assumed = members.authenticateMemberByAssume(
                new AuthenticateMemberByAssumeRequest("Root" + key, "Ann" + key, "127.0.0.1"));
        // The cast unboxes the person's Long id so the two sides compare as numbers.
        assertEquals((long) ann.getPersonId(), assumed.getPersonId());
        try {
            // Reversed, the request comes from Ann, who lacks the role, and is refused with the
            // same exception as a missing name below.
            members.authenticateMemberByAssume(new AuthenticateMemberByAssumeRequest("Ann" + key, "Root" + key, "127.0.0.1"));
            fail("a member without the role assumed another");
        } catch (InvalidCredentialsException expected) {
        }
        try {
            members.authenticateMemberByAssume(new AuthenticateMemberByAssumeRequest("Root" + key, null, "127.0.0.1"));
            fail("a member was assumed without a name");
        } catch (InvalidCredentialsException expected) {
        }

        // Creates a member with only a username, so the username check below has a taken name to
        // refuse.
        Member created = new Member();
        created.setUsername("new" + key);
        members.createMember(created);
        Member stored = members.getMemberByPersonId(ann.getPersonId());
        // getNewMember is given Ann's member id, found through her person id, and must return her
        // username.
        assertEquals("Ann" + key, members.getNewMember(stored.getId()).getUsername());
        AuthenticateMemberUsingUsernamePasswordRequest taken = new AuthenticateMemberUsingUsernamePasswordRequest();
        taken.setUsername("new" + key);
        // Any exception type is accepted here; only its message is checked for the words already
        // exists.
        try {
            members.checkIfUsernameAlreadyExists(taken);
            fail("a taken username was offered");
        } catch (Exception expected) {
            assertTrue(expected.getMessage().contains("already exists"));
        }
        taken.setUsername("free" + key);
        // A username no one holds passes without an exception.
        members.checkIfUsernameAlreadyExists(taken);
        try {
            members.getMemberByPersonId(-1L);
            fail("a member was found for an unknown person");
        } catch (MemberDoesNotExistException expected) {
        }
    }
}
