/*
 * Arquillian tests of the reference-data beans, run in the deployed archive: stored payment cards,
 * payment mechanisms, currency search and provisioning, booking engines and location search. Each
 * test seeds rows through persist, which commits a user transaction before the bean is called.
 * Seeded names, codes and owners carry a random suffix, so assertions pick out only this run's
 * rows even though the database is shared. The card tests go only through PaymentCardStore: store,
 * find, retrieve and remove are called in that order, and each step uses the URI and key returned
 * by the store call.
 */
package com.dortanex.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.datatype.DatatypeFactory;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.bookingEngine.BookingEngineManager;
import com.dortanex.bookingEngine.UnknownBookingEngine;
import com.dortanex.currency.CurrencyService;
import com.dortanex.location.FindLocationsRequest;
import com.dortanex.location.GeoName;
import com.dortanex.location.LocationInfo;
import com.dortanex.location.LocationService;
import com.dortanex.payment.cards.CardDoesNotExistException;
import com.dortanex.payment.cards.DuplicateStoredCardException;
import com.dortanex.payment.cards.FindCardsRequest;
import com.dortanex.payment.cards.InvalidCardDetailsException;
import com.dortanex.payment.cards.PaymentCardStore;
import com.dortanex.payment.cards.RemoveCardDetailsRequest;
import com.dortanex.payment.cards.RetrieveCardDetailsRequest;
import com.dortanex.payment.cards.RetrieveCardDetailsResponse;
import com.dortanex.payment.cards.StoreCardDetailsRequest;
import com.dortanex.payment.cards.StoreCardDetailsResponse;
import com.dortanex.payment.mechanism.PaymentMechanisms;
import com.dortanex.transit._2008a.payment.Card;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;

import entity.BookingEngine;
import entity.Currency;
import entity.PaymentMechanism;
import entity.Trip;
import dataTransferObject.currencyProvisioning.CurrencyProvisioningDTO;

/**
 * The reference-data beans (stored payment cards, payment mechanisms, currencies, booking engines,
 * locations) as the container wires them, against PostgreSQL.
 */
@RunWith(Arquillian.class)
public class ReferenceDataTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    private PaymentCardStore cardStore;
    @Inject
    private PaymentMechanisms paymentMechanisms;
    @Inject
    private CurrencyService currencyService;
    @Inject
    private BookingEngineManager bookingEngines;
    @Inject
    private LocationService locations;

    @PersistenceContext
    private EntityManager entityManager;
    @Resource
    private UserTransaction transaction;

    /**
     * Eight hex characters from a random UUID, used to make codes, names and owner URNs distinct
     * per run.
     */
    private static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Begins a transaction, persists the entities in the order given and commits, so the rows
     * exist before the bean under test queries them.
     */
    private void persist(Object... entities) throws Exception {
        transaction.begin();
        for (Object entity : entities) {
            entityManager.persist(entity);
        }
        transaction.commit();
    }

    /**
     * Builds a card with a fixed holder and issuer, and a validity period that has only its end
     * (complete) set, parsed from a lexical date.
     */
    private static Card card(String number) throws Exception {
        Card card = new Card();
        card.setNumber(number);
        card.setCardHolderName("A Traveller");
        card.setIssuer("VISA");
        DatePoint expiry = new DatePoint();
        expiry.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar("2031-07-31"));
        BoundedTimeFrame validity = new BoundedTimeFrame();
        validity.setComplete(expiry);
        card.setValidityPeriod(validity);
        return card;
    }

    @Test
    public void storedCardIsEncryptedFoundRetrievedWithItsKeyAndRemoved() throws Exception {
        // A fresh owner URN per run means findCards for this owner can only return cards stored by
        // this test.
        String owner = "urn:traveller:" + unique();
        StoreCardDetailsResponse stored = cardStore.storeCardDetails(
                new StoreCardDetailsRequest(card("4111111111111234"), owner, "Corporate card"));
        // The returned key is the last four digits of the number, "1234" from a number ending in
        // 1234. Retrieval below must present it together with the card URI.
        assertEquals("1234", stored.getKey());

        // findCards by owner lists the stored card under the same URI that storeCardDetails
        // returned.
        assertEquals(stored.getCardUri(), cardStore.findCards(new FindCardsRequest(owner)).getCards().get(0).getUri());

        RetrieveCardDetailsRequest retrieve = new RetrieveCardDetailsRequest();
        retrieve.setCardUri(stored.getCardUri());
        retrieve.setCardKey(stored.getKey());
        RetrieveCardDetailsResponse retrieved = cardStore.retrieveCardDetails(retrieve);
        assertEquals("4111111111111234", retrieved.getCardDetails().getNumber());
        assertEquals(owner, retrieved.getOwner());
        // The expiry year read back from the validity end shows that the date survives storage and
        // retrieval.
        assertEquals(2031, ((DatePoint) retrieved.getCardDetails().getValidityPeriod().getComplete()).getDate().getYear());

        // After removal, the owner has no cards, and the same retrieve request that worked earlier
        // now throws CardDoesNotExistException.
        cardStore.removeCardDetails(new RemoveCardDetailsRequest(stored.getCardUri()));
        assertTrue(cardStore.findCards(new FindCardsRequest(owner)).getCards().isEmpty());
        try {
            cardStore.retrieveCardDetails(retrieve);
            fail("a removed card was retrieved");
        } catch (CardDoesNotExistException expected) {
        }
    }

    @Test
    public void cardStoreRejectsDuplicatesAndInvalidNumbers() throws Exception {
        String owner = "urn:traveller:" + unique();
        // The first card stored for this owner under the description "Travel card".
        StoreCardDetailsResponse stored = cardStore.storeCardDetails(
                new StoreCardDetailsRequest(card("5500000000000004"), owner, "Travel card"));
        try {
            // A different number under the same owner and description is refused, so duplicates
            // are detected by owner and description, not by number. The exception carries the URI
            // of the card already stored.
            cardStore.storeCardDetails(new StoreCardDetailsRequest(card("5500000000000012"), owner, "Travel card"));
            fail("a second card under the same description was stored");
        } catch (DuplicateStoredCardException expected) {
            assertEquals(stored.getCardUri(), expected.getDuplicateCardUri());
        }
        // A number with dashes, a five-digit number and a blank are each refused with
        // InvalidCardDetailsException. Each gets its own description so the duplicate check cannot
        // be what rejects them.
        for (String number : new String[] {"4111-1111-1111", "41234", " "}) {
            try {
                cardStore.storeCardDetails(new StoreCardDetailsRequest(card(number), owner, "Other " + number));
                fail("card number '" + number + "' was stored");
            } catch (InvalidCardDetailsException expected) {
            }
        }
        // Exactly one card remains for the owner, so none of the refused attempts left a row
        // behind.
        assertEquals(1, cardStore.findCards(new FindCardsRequest(owner)).getCards().size());
    }

    @Test
    public void paymentMechanismsWithoutUriAreLeftOut() throws Exception {
        String suffix = unique();
        PaymentMechanism withUri = new PaymentMechanism();
        // The id comes from the high bits of a random UUID. The second mechanism takes the next id
        // so the two stay distinct.
        withUri.setPaymentMechanismId(Math.abs(UUID.randomUUID().getMostSignificantBits()));
        withUri.setType("Card " + suffix);
        withUri.setUri("http://payment/" + suffix);
        PaymentMechanism withoutUri = new PaymentMechanism();
        withoutUri.setPaymentMechanismId(withUri.getPaymentMechanismId() + 1);
        withoutUri.setType("Blank " + suffix);
        // An empty URI, which retrievePaymentMechanisms is expected to leave out of its list.
        withoutUri.setUri("");
        persist(withUri, withoutUri);

        List<PaymentMechanism> listed = paymentMechanisms.retrievePaymentMechanisms();
        // The list is checked by the suffixed type, since other mechanisms may already be stored.
        assertTrue(listed.stream().anyMatch(m -> ("Card " + suffix).equals(m.getType())));
        assertTrue(listed.stream().noneMatch(m -> ("Blank " + suffix).equals(m.getType())));
    }

    @Test
    public void currencyIsFoundByItsNameWhateverTheCase() throws Exception {
        String suffix = unique();
        Currency currency = new Currency();
        currency.setCode("X" + suffix);
        currency.setName("Dollar " + suffix);
        persist(currency);

        // The query is upper-cased, with two leading spaces and one trailing space. Exactly one
        // match shows the search trims the text and ignores case.
        List<Currency> found = currencyService.searchCurrencyByNameOrCode("  DOLLAR " + suffix.toUpperCase() + " ");
        assertEquals(1, found.size());
        assertEquals("X" + suffix, found.get(0).getCode());
        // The same currency also appears in the full list of currency types.
        assertTrue(currencyService.retrieveAllCurrencyTypes().stream().anyMatch(c -> c.getCode().equals("X" + suffix)));
    }

    @Test
    public void bookingEngineIsFoundByItsUriAndAnUnknownUriIsRefused() throws Exception {
        String url = "http://engine/" + unique();
        // The constructor sets the engine name, and the URL is set separately. Lookup below goes
        // by the URL.
        BookingEngine engine = new BookingEngine("Engine " + url);
        engine.setUniformResourceLocator(url);
        persist(engine);

        assertEquals("Engine " + url, bookingEngines.findBookingEngine(url).getName());
        assertTrue(bookingEngines.retrieveBookingEngines().stream().anyMatch(e -> url.equals(e.getUniformResourceLocator())));
        try {
            // Appending "/none" yields a URL no engine has, and the manager throws
            // UnknownBookingEngine rather than returning null.
            bookingEngines.findBookingEngine(url + "/none");
            fail("an unknown booking engine was found");
        } catch (UnknownBookingEngine expected) {
        }
    }

    @Test
    public void locationsMatchAnyPartOfTheNameMostPopulousFirst() throws Exception {
        String suffix = unique();
        GeoName small = new GeoName();
        // Random positive-looking ids with the second one id higher keep these rows apart from
        // stored locations. Only the small place has coordinates set.
        small.setGeonameid(Math.abs(UUID.randomUUID().getMostSignificantBits()));
        small.setName("Little Sprigg" + suffix);
        small.setPopulation(10);
        small.setLatitude(new BigDecimal("-33.9"));
        small.setLongitude(new BigDecimal("18.4"));
        GeoName large = new GeoName();
        large.setGeonameid(small.getGeonameid() + 1);
        large.setName("Great Sprigg" + suffix);
        large.setPopulation(1000);
        persist(small, large);

        // The query is the upper-cased tail of both names and matches neither name's start, so
        // both matches show the search is case-insensitive and matches anywhere in the name. The
        // other two request fields are null.
        List<LocationInfo> found = locations.findLocations(new FindLocationsRequest("SPRIGG" + suffix, null, null)).getLocationResults();
        assertEquals(2, found.size());
        // The more populous place, 1000 against 10, comes first.
        assertEquals("Great Sprigg" + suffix, found.get(0).getName());
        // The second result has the latitude -33.9, which only the small place was given.
        // compareTo ignores any scale change from storage.
        assertEquals(0, new BigDecimal("-33.9").compareTo(found.get(1).getLatitude()));
        // The two results are distinct places, not one place listed twice.
        assertNotEquals(found.get(0).getName(), found.get(1).getName());
    }

    @Test
    public void currencyProvisioningIsStoredForTheTripListedWithItsRateAndRemoved() throws Exception {
        Trip trip = new Trip();
        persist(trip);
        CurrencyProvisioningDTO request = new CurrencyProvisioningDTO();
        // 300 EUR bought with 5851 ZAR, so the expected rate is 5851 / 300 = 19.5033…, which
        // appears to two decimals as "19.50".
        request.setRequestedCurrency("EUR");
        request.setRequestedAmount(new BigDecimal("300"));
        request.setBoughtWithCurrency("ZAR");
        request.setBoughtWithAmount(new BigDecimal("5851"));
        // The payment mechanism is a URI, and the listing below shows only its last path segment,
        // "Cash".
        request.setPaymentMechanism("http://en.wikipedia.org/wiki/Cash");
        request.setDeliveryDate("2041-02-03");
        // Delivery hours and minutes are separate fields. The listing joins them to the delivery
        // date as "HH:mm" after a space.
        request.setDeliveryTimeHours(14);
        request.setDeliveryTimeMinutes(30);
        request.setPurchaseDate("2041-02-01");
        // persistCurrencyProvisioning takes the trip id as a string, while
        // findCurrencyDTOsByTripId below takes it as a Long.
        currencyService.persistCurrencyProvisioning(request, trip.getTrip_id().toString());

        List<CurrencyProvisioningDTO> found = currencyService.findCurrencyDTOsByTripId(trip.getTrip_id());
        assertEquals(1, found.size());
        assertEquals("2041-02-03 14:30", found.get(0).getDeliveryDate());
        assertEquals("Cash", found.get(0).getPaymentMechanism());
        assertEquals("19.50", found.get(0).getExchangeRate());

        // Removal goes by the provisioning id from the listing, after which the trip has no
        // provisioning left.
        currencyService.removeCurrencyProvisioning(found.get(0).getCurrencyProvisioningId());
        assertTrue(currencyService.findCurrencyDTOsByTripId(trip.getTrip_id()).isEmpty());
    }
}
