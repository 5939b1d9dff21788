/*
 * Exercises the destination-subscription bean against the deployed application, with companies
 * first committed through a container transaction so the bean can find them. Two fresh companies
 * share one destination. The test creates two subscriptions for one company and checks after each
 * create that the response lists every destination the company holds. It then deletes them and
 * checks that reading or deleting again answers null, while the other company's subscription
 * survives and an unknown company id is refused with an exception.
 */
package com.dortanex.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.trip.itinerary.sync.subscription_destinations.CompanyDoesntExist;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptions;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptionsRequest;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptionsResponse;

import entity.Merchants;

/** A company's itinerary destination subscriptions, created one by one and deleted together. */
@RunWith(Arquillian.class)
public class ItineraryDestinationSubscriptionsTest {

    @Deployment
    public static WebArchive travelWar() {
        // Loads the war the build already packaged instead of assembling one, so the package must
        // exist before these tests run.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    EntityManager entityManager;

    @Resource
    UserTransaction transaction;

    @EJB
    ItineraryDestinationSubscriptions subscriptions;

    /**
     * Commits the company in its own transaction so the bean, running in another transaction, can
     * see it; the random suffix keeps names apart between runs, and callers read the generated id
     * after the commit.
     */
    private Merchants newCompany() throws Exception {
        Merchants company = new Merchants();
        company.setCompany_name("Subscribing company " + UUID.randomUUID());
        transaction.begin();
        entityManager.persist(company);
        transaction.commit();
        return company;
    }

    /**
     * Retrieve and delete act on the whole company, so callers pass null as the destination for
     * them.
     */
    private ItineraryDestinationSubscriptionsRequest request(Long companyId, String destination) {
        ItineraryDestinationSubscriptionsRequest request = new ItineraryDestinationSubscriptionsRequest(companyId);
        request.setItineraryDestination(destination);
        return request;
    }

    /**
     * A hash set makes the comparisons ignore order and duplicates.
     */
    private static Set<String> set(String... destinations) {
        return new HashSet<>(Arrays.asList(destinations));
    }

    /**
     * Dereferences the response, so it is used only where a response is expected; null answers are
     * checked with assertNull directly.
     */
    private static Set<String> destinations(ItineraryDestinationSubscriptionsResponse response) {
        return response.getSubscriptionsEntities().stream().map(s -> s.getItineraryDestination()).collect(Collectors.toSet());
    }

    /**
     * Each created destination is added to the company's; deleting removes them all and answers
     * them, another company's stay. An unknown company is refused.
     */
    @Test
    public void companySubscriptionsAreCreatedAndDeleted() throws Exception {
        Merchants company = newCompany(), other = newCompany();
        String first = "urn:destination:" + UUID.randomUUID(), second = "urn:destination:" + UUID.randomUUID();
        assertEquals(set(first), destinations(subscriptions.createCompanyItineraryDestinationSubscriptions(request(company.getMerchant_id(), first))));
        // The second create answers both destinations, showing that each create returns the
        // company's full set rather than just the new one.
        assertEquals(set(first, second), destinations(subscriptions.createCompanyItineraryDestinationSubscriptions(request(company.getMerchant_id(), second))));
        subscriptions.createCompanyItineraryDestinationSubscriptions(request(other.getMerchant_id(), first));

        assertEquals(set(first, second), destinations(subscriptions.deleteCompanyItineraryDestinationSubscriptions(request(company.getMerchant_id(), null))));
        // Once emptied, a company's subscriptions read back as null, not as an empty response, and
        // a second delete likewise answers null.
        assertNull(subscriptions.retrieveCompanyItineraryDestinationSubscriptions(request(company.getMerchant_id(), null)));
        assertNull(subscriptions.deleteCompanyItineraryDestinationSubscriptions(request(company.getMerchant_id(), null)));
        assertEquals(set(first), destinations(subscriptions.retrieveCompanyItineraryDestinationSubscriptions(request(other.getMerchant_id(), null))));
        try {
            // No stored company has id -1.
            subscriptions.createCompanyItineraryDestinationSubscriptions(request(-1L, first));
            fail("an unknown company is refused");
        } catch (CompanyDoesntExist expected) {
        }
    }
}
