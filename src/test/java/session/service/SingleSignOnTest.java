/*
 * Runs single sign-on end to end against the deployed war. The test creates a company with two
 * employees, then registers an external system and its callback with a referrer pattern in one
 * transaction. It then requests tokens from the session verification service on localhost:8088 and
 * asks the member service to authenticate each token. Tokens whose address matches an employee are
 * expected to resolve to that employee, and a repeated portal user id to the same person. An
 * unmatched address and an unissued token each raise their own exception. A random key suffixes
 * every name, address and URI, so repeated runs do not collide.
 */
package session.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.apache.commons.io.IOUtils;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.externalSystem.entity.ExternalSystem;
import com.dortanex.externalSystem.member.authentication.SingleSignOnCallback;

import entity.Contact;
import entity.Employee;
import entity.Members;
import entity.Merchants;
import entity.Person;
import session.service.merchant.MerchantsServiceLocal;
import utility.CreateBasicCompanyDTO;

/**
 * Single sign-on as the deployed member service runs it: the company's callback row names the
 * portal's session verification service (the stand-in on localhost:8088), which answers the user
 * of each token it issued.
 */
@RunWith(Arquillian.class)
public class SingleSignOnTest {

    /**
     * Deploys the already-built target/travel.war as it is, so the archive must exist before the
     * test runs.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    MerchantsServiceLocal merchants;
    @Inject
    PersonServiceLocal persons;
    @Inject
    MemberServiceLocal members;
    @PersistenceContext
    EntityManager em;
    @Resource
    UserTransaction tx;

    /**
     * Eight characters of a random UUID, appended to usernames, addresses, company URLs, portal
     * user ids and the referrer path, so each run's rows are distinct.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);
    /**
     * The same URI is stored on the ExternalSystem row and sent as the system parameter of every
     * token request.
     */
    private final String portal = "urn:portal:" + key;

    @Test
    public void userOfAPortalTokenSignsInAsTheEmployeeWithItsAddressAndUnknownTokensAreRefused() throws Exception {
        CreateBasicCompanyDTO dto = new CreateBasicCompanyDTO();
        dto.setCompanyName("Portalco " + key);
        dto.setUrl("urn:company:portalco" + key);
        Merchants company = merchants.createBasicMerchant(dto);
        Person ann = employee(company, "ann"), bob = employee(company, "bob");
        // The external system and its callback are committed before any sign-on, so the member
        // service can read them from the database.
        tx.begin();
        ExternalSystem system = new ExternalSystem();
        system.setUri(portal);
        em.persist(system);
        SingleSignOnCallback callback = new SingleSignOnCallback();
        callback.setExternalSystem(system);
        callback.setCallbackEndpointUrl("http://localhost:8088/sessionverification");
        callback.setIncomingReferrerPattern("https://portal\\.example/" + key + "/.*");
        em.persist(callback);
        tx.commit();

        // The token's email is ann.<key>@example.com, the address that employee() gave ann's
        // Contact.
        assertEquals((long) ann.getPersonId(), signOn(token("u-ann", company.getUrl(), "ann"), "/home").getPersonId());
        assertEquals((long) bob.getPersonId(), signOn(token("u-bob", company.getUrl(), "bob"), "/trips").getPersonId());
        // the second time the portal's user id alone finds the member, whatever address it gives
        assertEquals((long) ann.getPersonId(), signOn(token("u-ann", company.getUrl(), "someone.else"), "/home").getPersonId());
        // The portal issues this token, but its address matches no employee, so the inference
        // exception is expected rather than the credentials one.
        try {
            signOn(token("u-carol", company.getUrl(), "carol"), "/home");
            fail("no employee of the company has carol's address");
        } catch (MemberCouldNotBeInferredFromUserInformationException expected) {
        }
        // A random UUID was never returned by the sessions endpoint, so verification through the
        // callback URL cannot succeed.
        try {
            signOn(UUID.randomUUID().toString(), "/home");
            fail("the portal issued no such token");
        } catch (InvalidCredentialsException expected) {
        }
    }

    /**
     * The page is appended directly after the key, so it must start with a slash to stay inside
     * the referrer pattern.
     */
    private AuthenticateMemberUsingSingleSignOnResponse signOn(String token, String page) throws Exception {
        AuthenticateMemberUsingSingleSignOnRequest request = new AuthenticateMemberUsingSingleSignOnRequest();
        request.setToken(token);
        request.setReferer("https://portal.example/" + key + page);
        return members.authenticateMemberUsingSingleSignOn(request);
    }

    /** Signs the user in at the portal (the stand-in), which answers the session's token. */
    private String token(String userId, String organisation, String name) throws Exception {
        // The user id gets the key appended, so "u-ann" becomes u-ann<key>, and only the email is
        // URL-encoded. The response body, read as UTF-8, is used whole as the token.
        String query = "system=" + portal + "&user=" + userId + key + "&organisation=" + organisation
                + "&email=" + URLEncoder.encode(name + "." + key + "@example.com", "UTF-8");
        return IOUtils.toString(new URL("http://localhost:8088/sessionverification/sessions?" + query), StandardCharsets.UTF_8);
    }

    /**
     * Builds one Person whose Contact and Employee share a new enabled Members row, then saves it
     * through the person service. The contact's email matches the address that token() sends for
     * the same name.
     */
    private Person employee(Merchants company, String name) throws Exception {
        Members member = new Members();
        member.setUsername(name + key);
        member.setDisabled(false);
        Contact contact = new Contact();
        contact.setFname(name);
        contact.setSname("smith" + key);
        contact.setEmail(name + "." + key + "@example.com");
        contact.setMember(member);
        Employee employee = new Employee();
        employee.setStaff_code(name + key);
        employee.setCompany(company);
        employee.setMember(member);
        Person person = new Person();
        person.getPersonalDetails().add(contact);
        person.getEmploymentDetails().add(employee);
        return persons.createPerson(person, null);
    }
}
