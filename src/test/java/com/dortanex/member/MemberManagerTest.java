/*
 * Creates members with their contacts through the MemberManager EJB, then checks the database
 * directly with JPA queries. It confirms that each contact is linked to its member, that the
 * username lookup resolves to the right member, and that a repeated username is refused without
 * leaving a second contact. A random 8-character key appended to every username keeps reruns
 * against the same database from hitting earlier rows.
 */
package com.dortanex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.UUID;

import javax.ejb.EJB;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import entity.Contact;
import entity.Members;

/** Members created with their primary contact, each username once. */
@RunWith(Arquillian.class)
public class MemberManagerTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    EntityManager entityManager;

    @EJB
    MemberManager memberManager;

    private final String key = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Returns the same object it passed to createMember, and callers read getMember_id() from it
     * afterwards. The email is built from the username, which the final count relies on. A taken
     * username surfaces as MemberExistsException.
     */
    private Members create(String username, String firstName) throws MemberExistsException {
        Members member = new Members();
        member.setUsername(username);
        member.setPassword("secret");
        member.setDisabled(Boolean.FALSE);
        Contact contact = new Contact();
        contact.setFname(firstName);
        contact.setEmail(username + "@example.com");
        memberManager.createMember(member, contact);
        return member;
    }

    private Contact contactOf(Members member) {
        // Detaching everything makes the named query read the database instead of cached entities.
        // getSingleResult throws if the member has no contact or more than one.
        entityManager.clear();
        return (Contact) entityManager.createNamedQuery("Contact.findByMemberId")
                .setParameter(1, member.getMember_id()).getSingleResult();
    }

    /** Each member is stored with its contact, found by its username; a taken username is refused. */
    @Test
    public void membersAreCreatedWithTheirContactAndUniqueUsernames() throws Exception {
        Members anna = create("anna" + key, "Anna"), ben = create("ben" + key, "Ben");
        assertEquals("Anna", contactOf(anna).getFname());
        assertEquals("Ben", contactOf(ben).getFname());
        // The username query returns a Member, a type distinct from Members, and its getId must
        // equal ben's member_id.
        assertEquals(ben.getMember_id(), ((Member) entityManager.createNamedQuery("Member.findByUsername")
                .setParameter("username", "ben" + key).getSingleResult()).getId());
        try {
            create("anna" + key, "Another Anna");
            fail("a taken username is refused");
        } catch (MemberExistsException expected) {
        }
        // After the refused create, exactly one contact with anna's email exists, so the failed
        // call stored no contact. A JPQL count returns a Long, hence 1L.
        assertEquals(1L, entityManager.createQuery("select count(c) from Contact c where c.email = :email")
                .setParameter("email", "anna" + key + "@example.com").getSingleResult());
    }
}
