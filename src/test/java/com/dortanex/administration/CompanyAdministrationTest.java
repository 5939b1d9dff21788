/*
 * Arquillian test that runs inside travel.war, injects the administration beans, and seeds rows
 * directly with an entity manager and a user transaction. Fixtures are built in each test.
 * Companies, members and roles take names from an eight-character random UUID prefix, so repeated
 * runs against the same database do not break uniqueness. Each test seeds through persist, which
 * commits before the bean under test is called. It then checks the results through the beans' own
 * read methods, or by loading the entities again.
 */
package com.dortanex.administration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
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

import com.dortanex.administration.company.CompanyAdminPreference;
import com.dortanex.administration.company.CompanyPreferences;
import com.dortanex.administration.roles.AddRoleRequest;
import com.dortanex.administration.roles.DuplicateRoleException;
import com.dortanex.administration.roles.GetSubordinateRolesRequest;
import com.dortanex.administration.roles.HasRoleRequest;
import com.dortanex.administration.roles.RemoveRoleRequest;
import com.dortanex.administration.roles.RoleDoesNotExistException;
import com.dortanex.administration.roles.RoleManager;
import com.dortanex.administration.roles.SetMemberRolesRequest;
import com.dortanex.automaticBooking.entity.AutomaticBookingPreference;
import com.dortanex.contact.support.DetermineSupportContactsRequest;
import com.dortanex.contact.support.SupportContact;
import com.dortanex.contact.support.SupportContacts;
import com.dortanex.contact.support.UnknownRoleException;
import com.dortanex.costCentre.CostCentreService;
import com.dortanex.costCentre.FindAllCostCentresForClientRequest;
import com.dortanex.orders.OrdersServiceLocal;
import com.dortanex.profile.affiliations.AffiliationManager;
import com.dortanex.profile.affiliations.GetTravellerAffiliationsRequest;
import com.dortanex.profile.affiliations.GetTravellerAffiliationsResponse;
import com.dortanex.profile.affiliations.UnknownCompanyException;

import dataTransferObject.trip.TripDTO;
import entity.Members;
import entity.Merchants;
import entity.Person;
import entity.Role;
import entity.TravellerLoyaltyProgram;
import entity.Trip;
import session.service.CompanyDoesNotExistException;
import session.service.CostCentreAlreadyExistException;
import session.service.CreateCostCentreRequest;
import session.service.CreateCostCentreResponse;

/**
 * The company administration beans (cost centres, roles, company preferences, support contacts,
 * orders, affiliations) as the container wires them, against PostgreSQL.
 */
@RunWith(Arquillian.class)
public class CompanyAdministrationTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    private CostCentreService costCentres;
    @Inject
    private RoleManager roles;
    @Inject
    private CompanyAdminPreference preferences;
    @Inject
    private SupportContacts supportContacts;
    @Inject
    private OrdersServiceLocal orders;
    @Inject
    private AffiliationManager affiliations;

    @PersistenceContext
    private EntityManager entityManager;
    @Resource
    private UserTransaction transaction;

    /**
     * Eight hex characters of a random UUID. Each call gives a new value, so company() gets
     * different ones for its name and its URL.
     */
    private static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * All the entities are persisted in one transaction, in the order given, so a later entity may
     * refer to an earlier one. The tests read the generated ids from the same objects afterwards.
     */
    private void persist(Object... entities) throws Exception {
        transaction.begin();
        for (Object entity : entities) {
            entityManager.persist(entity);
        }
        transaction.commit();
    }

    /**
     * A company with only a name and a URL; the cost centre and affiliation beans are handed the
     * URL to find it.
     */
    private Merchants company() throws Exception {
        Merchants company = new Merchants();
        company.setCompany_name("Company " + unique());
        company.setUrl("http://company/" + unique());
        persist(company);
        return company;
    }

    @Test
    public void costCentreIsCreatedOnceAndDisabledOnesAreNotListed() throws Exception {
        Merchants company = company();
        // The description is longer than a cost centre keeps, so the stored length can be checked.
        CreateCostCentreResponse created = costCentres.createCostCentre(new CreateCostCentreRequest(
                "Sales", "A description that is much longer than the sixty characters a cost centre keeps", company.getUrl()));

        // The lookup is given the name in lower case, so the name match must ignore case.
        assertEquals(created.getId(), costCentres.getLobByNameAndCompany("sales", company.getUrl()).getLobid());
        // The stored description is expected to be cut to 59 characters.
        assertEquals(59, costCentres.getLob(created.getId()).getDescription().length());
        assertEquals(1, costCentres.findAllCostCentresForClient(
                new FindAllCostCentresForClientRequest(company.getMerchant_id())).getCostCentres().size());
        try {
            // SALES differs from Sales only in case and is still refused as a duplicate within the
            // same company.
            costCentres.createCostCentre(new CreateCostCentreRequest("SALES", null, company.getUrl()));
            fail("a second cost centre of the same name was created");
        } catch (CostCentreAlreadyExistException expected) {
        }
        try {
            // A URL that no company has gives CompanyDoesNotExistException, and no cost centre is
            // created.
            costCentres.createCostCentre(new CreateCostCentreRequest("Sales", null, company.getUrl() + "/none"));
            fail("a cost centre was created for an unknown company");
        } catch (CompanyDoesNotExistException expected) {
        }

        costCentres.markAsDisabled(created.getId());
        // Once its only cost centre is disabled, the company's listing comes back as null rather
        // than as an empty list.
        assertNull(costCentres.findAllCostCentresForClient(new FindAllCostCentresForClientRequest(company.getMerchant_id())));
    }

    @Test
    public void rolesAreAssignedToMembersAndRefusedWhenDuplicateOrUnknown() throws Exception {
        String name = "Approver " + unique();
        Role role = new Role();
        role.setName(name);
        // The same Role object is added twice, and the second add must be refused.
        roles.addRole(new AddRoleRequest(role));
        try {
            roles.addRole(new AddRoleRequest(role));
            fail("a duplicate role was added");
        } catch (DuplicateRoleException expected) {
        }

        Members member = new Members();
        member.setUsername("member-" + unique());
        persist(member);
        // Roles are given to a member by name. The member must already be committed so that its id
        // exists.
        roles.setMemberRoles(new SetMemberRolesRequest(member.getMember_id(), Arrays.asList(name)));
        assertTrue(roles.determineIfMemberHasRole(new HasRoleRequest(member.getMember_id(), name)).getHasRole());
        try {
            // A name that no role has is refused with RoleDoesNotExistException.
            roles.setMemberRoles(new SetMemberRolesRequest(member.getMember_id(), Arrays.asList(name + " none")));
            fail("an unknown role was assigned");
        } catch (RoleDoesNotExistException expected) {
        }

        // An empty list takes every role away from the member.
        roles.setMemberRoles(new SetMemberRolesRequest(member.getMember_id(), Collections.<String>emptyList()));
        assertFalse(roles.determineIfMemberHasRole(new HasRoleRequest(member.getMember_id(), name)).getHasRole());
        // The role is removed after the member no longer holds it; a second removal finds no such
        // role.
        roles.removeRole(new RemoveRoleRequest(name));
        try {
            roles.removeRole(new RemoveRoleRequest(name));
            fail("a removed role was removed again");
        } catch (RoleDoesNotExistException expected) {
        }
    }

    @Test
    public void companyPreferencesAreStoredAndReadBack() throws Exception {
        Merchants company = company();
        // A new company has no automatic booking preference, and both of its switches read as
        // false.
        CompanyPreferences before = preferences.findAllCompanyPreferences(company.getMerchant_id());
        assertNull(before.getCompanyAutomaticBookingPreference());
        assertFalse(before.getConsultantAssistanceEnabled());
        assertFalse(before.isAutoGeneratedOrderNumbersActivated());

        preferences.setAutomaticBookingPreference(company.getMerchant_id(), AutomaticBookingPreference.After_Approval);
        // The second argument, 500, is not read back by this test; only the switch is checked.
        preferences.enableOrderNumberAutoGeneration(company.getMerchant_id(), 500L);
        CompanyPreferences after = preferences.findAllCompanyPreferences(company.getMerchant_id());
        assertEquals(AutomaticBookingPreference.After_Approval, after.getCompanyAutomaticBookingPreference());
        assertTrue(after.isAutoGeneratedOrderNumbersActivated());

        // Unsetting both brings the preferences back to what a new company shows.
        preferences.unsetAutomaticBookingPreference(company.getMerchant_id());
        preferences.disableOrderNumberAutoGeneration(company.getMerchant_id());
        CompanyPreferences unset = preferences.findAllCompanyPreferences(company.getMerchant_id());
        assertNull(unset.getCompanyAutomaticBookingPreference());
        assertFalse(unset.isAutoGeneratedOrderNumbersActivated());
    }

    @Test
    public void supportContactsAreFoundByCompanyAndRole() throws Exception {
        Merchants company = company();
        Role role = new Role();
        role.setName("Support " + unique());
        // The contact is tied to both a company and a role, the two keys that
        // determineSupportContacts is queried by.
        SupportContact contact = new SupportContact();
        contact.setName("Help desk");
        contact.setMerchants(company);
        contact.setRole(role);
        // The role is persisted before the contact in the same transaction, so the contact's role
        // is already managed when the contact is persisted.
        persist(role, contact);

        // Only the first contact is read; this fresh company and role have just the one.
        assertEquals("Help desk", supportContacts.determineSupportContacts(
                new DetermineSupportContactsRequest(company.getMerchant_id(), role.getName())).getSupportContacts().get(0).getName());
        try {
            // A null role name is refused with UnknownRoleException.
            supportContacts.determineSupportContacts(new DetermineSupportContactsRequest(company.getMerchant_id(), null));
            fail("support contacts were determined without a role");
        } catch (UnknownRoleException expected) {
        }
    }

    @Test
    public void orderIsMovedToAnotherCompany() throws Exception {
        Merchants from = company();
        Merchants to = company();
        Trip trip = new Trip();
        trip.setCompany(from);
        persist(trip);

        // The move is described by a TripDTO built from the trip id, with the target company id
        // set as a string.
        TripDTO move = new TripDTO(trip.getTrip_id().toString());
        move.setCompanyId(to.getMerchant_id().toString());
        orders.moveOrderToCompany(move);

        // The trip is loaded again to see which company the bean stored on it.
        assertEquals(to.getMerchant_id(), entityManager.find(Trip.class, trip.getTrip_id()).getCompany().getMerchant_id());
    }

    @Test
    public void travellerAffiliationsIncludeThoseOfEachCompanyAndAnUnknownCompanyIsRefused() throws Exception {
        TravellerLoyaltyProgram own = new TravellerLoyaltyProgram();
        own.setProgramNumber("OWN-" + unique());
        Person traveller = new Person();
        // The traveller's own programme sits on the person and the inherited one on the company;
        // the response keeps the two apart.
        traveller.setLoyaltyPrograms(new HashSet<>(Arrays.asList(own)));
        TravellerLoyaltyProgram inherited = new TravellerLoyaltyProgram();
        inherited.setProgramNumber("CORP-" + unique());
        Merchants company = new Merchants();
        company.setUrl("http://company/" + unique());
        company.setAffiliations(new HashSet<>(Arrays.asList(inherited)));
        // No programme is persisted on its own, so the test relies on persisting the traveller and
        // the company to store them too.
        persist(traveller, company);

        GetTravellerAffiliationsRequest request = new GetTravellerAffiliationsRequest();
        // The traveller is named by a URI ending in its person id, while companies are named by
        // their stored URL.
        request.setTravellerURI("http://travellers/" + traveller.getPersonId());
        request.setCompanyURIs(Arrays.asList(company.getUrl()));
        GetTravellerAffiliationsResponse response = affiliations.getTravellerAffiliations(request);
        assertEquals(own.getProgramNumber(), response.getTravellerAffiliations().iterator().next().getProgramNumber());
        assertEquals(inherited.getProgramNumber(), response.getInheritedAffiliations().iterator().next().getProgramNumber());

        // One known and one unknown company: a single unknown URI makes the whole request fail.
        request.setCompanyURIs(Arrays.asList(company.getUrl(), company.getUrl() + "/none"));
        try {
            affiliations.getTravellerAffiliations(request);
            fail("affiliations of an unknown company were returned");
        } catch (UnknownCompanyException expected) {
        }
    }

    /**
     * Builds a role whose assignable roles are the ones given, without persisting them. Tests that
     * persist only the top role rely on persistence reaching the assignable roles.
     */
    private static Role role(String name, Role... assignable) {
        Role role = new Role();
        role.setName(name);
        role.getAssignableRoles().addAll(Arrays.asList(assignable));
        return role;
    }

    @Test
    public void subordinateRolesAreEveryRoleReachableFromTheMembersRoles() throws Exception {
        String key = unique();
        // Three roles in a chain: Manager can assign Clerk, and Clerk can assign Intern.
        Role manager = role("Manager " + key, role("Clerk " + key, role("Intern " + key)));
        persist(manager);
        Members member = new Members();
        member.setUsername("member-" + unique());
        persist(member);
        roles.setMemberRoles(new SetMemberRolesRequest(member.getMember_id(), Arrays.asList(manager.getName())));

        java.util.Set<String> names = new HashSet<>();
        // Subordinates are followed through more than one level, and the member's own role is not
        // among them.
        for (Role subordinate : roles.getSubordinateRoles(new GetSubordinateRolesRequest(member.getMember_id())).getAssignableRoles()) {
            names.add(subordinate.getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("Clerk " + key, "Intern " + key)), names);
    }

    @Test
    public void subordinateRolesEndWhenRolesAreAssignableToEachOther() throws Exception {
        String key = unique();
        Role lead = role("Lead " + key);
        Role deputy = role("Deputy " + key, lead);
        // Lead and Deputy can assign each other, a cycle the lookup must end on. Here Lead itself
        // comes back too, reached through Deputy.
        lead.getAssignableRoles().add(deputy);
        persist(lead);
        Members member = new Members();
        member.setUsername("member-" + unique());
        persist(member);
        roles.setMemberRoles(new SetMemberRolesRequest(member.getMember_id(), Arrays.asList(lead.getName())));

        java.util.Set<String> names = new HashSet<>();
        for (Role subordinate : roles.getSubordinateRoles(new GetSubordinateRolesRequest(member.getMember_id())).getAssignableRoles()) {
            names.add(subordinate.getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("Lead " + key, "Deputy " + key)), names);
    }

    @Test
    public void aSubordinateRoleIsSharedByTwoRoles() throws Exception {
        String key = unique();
        Role clerk = role("Clerk " + key);
        // Clerk can be assigned from both Manager and Auditor, and both are persisted in one
        // transaction; the member holds only Auditor.
        persist(role("Manager " + key, clerk), role("Auditor " + key, clerk));
        Members member = new Members();
        member.setUsername("member-" + unique());
        persist(member);
        roles.setMemberRoles(new SetMemberRolesRequest(member.getMember_id(), Arrays.asList("Auditor " + key)));

        // Only the first subordinate is checked, and it must be Clerk.
        assertEquals("Clerk " + key, roles.getSubordinateRoles(new GetSubordinateRolesRequest(member.getMember_id())).getAssignableRoles().iterator().next().getName());
    }
}
