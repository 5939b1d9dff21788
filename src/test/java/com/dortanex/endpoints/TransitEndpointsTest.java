/*
 * Deploys the prebuilt travel WAR together with SoapPorts, then drives each SOAP endpoint through
 * a typed client that SoapPorts.port returns for a service path, asserting either the reply or the
 * declared fault. Where an endpoint needs data, the test first writes rows with the container's
 * EntityManager inside a UserTransaction, or sends quotes through the Persistence endpoint. JUnit
 * 4 runs each test method on a fresh instance, so each test gets its own random suffix. That
 * suffix goes into every URI, name and code it creates, so rows left by other tests or earlier
 * runs in the same database are neither matched nor collided with.
 */
package com.dortanex.endpoints;

import static com.dortanex.endpoints.SoapPorts.port;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.ws.soap.SOAPFaultException;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.availability.GetAvailableSuppliersRequest;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.servicesoap.AvailabilityBroker;
import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.BookingRequest;
import com.dortanex.transit._2008a.booking.store.FindCredentialIdForBookingRequest;
import com.dortanex.transit._2008a.booking.storesoap.BookingDoesNotExist;
import com.dortanex.transit._2008a.booking.storesoap.BookingStore;
import com.dortanex.transit._2008a.companyserviceproviderprefs.AddCompanyServiceProviderPreferenceRequest;
import com.dortanex.transit._2008a.companyserviceproviderprefs.ClientServiceProviderPreference;
import com.dortanex.transit._2008a.companyserviceproviderprefs.GetCompanyServiceProviderPreferenceRequest;
import com.dortanex.transit._2008a.companyserviceproviderprefs.InclusionType;
import com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap.CompanyServiceProviderPrefs;
import com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap.ConflictingPreference;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.corporatetravelpersist.CorporateTravelPersist;
import com.dortanex.transit._2008a.persistence.PersistQuoteRequest;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationRequest;
import com.dortanex.transit._2008a.persistencesoap.BookingConfirmationNotFound;
import com.dortanex.transit._2008a.persistencesoap.Persistence;
import com.dortanex.transit._2008a.purchase.control.directory.PurchaseControlSupplierRequest;
import com.dortanex.transit._2008a.purchase.control.directory.servicesoap.PurchaseControlDirectory;
import com.dortanex.transit._2008a.suppliermanager.service.GroupedBookingInstruction;
import com.dortanex.transit._2008a.suppliermanager.service.SupplierManager;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RetrieveSupplierAcommodationIdentifierRequest;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap.AccommodationManager;

import entity.BookingEngine;
import entity.Merchants;
import entity.PurchaseControlSupplier;
import entity.SupplierBookingConfirmation;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.MeansOfBookingHotel;

/**
 * Calls the TransIT 2008A endpoints (persistence, booking store, supplier and accommodation
 * managers, availability, service provider preferences, purchase control) over SOAP.
 */
@RunWith(Arquillian.class)
public class TransitEndpointsTest {

    /**
     * The archive must already exist at target/travel.war. addClass puts SoapPorts into the
     * deployment so the static port calls resolve when the tests run inside the container.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class);
    }

    /**
     * Injected because the tests execute inside the deployment; only store uses it.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Each store call begins and commits its own transaction on this, so seeded rows are committed
     * before any SOAP call asks another transaction to read them.
     */
    @Resource
    private UserTransaction transaction;

    /**
     * First 8 characters of a random UUID, for example "3f2a9c1b", appended to every identifier
     * this instance creates.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Returns the managed copy that merge produces, not the argument, so callers that need the
     * stored object or its relations must use the return value. A failing commit throws out of the
     * test.
     */
    private <T> T store(T entity) throws Exception {
        transaction.begin();
        T stored = entityManager.merge(entity);
        transaction.commit();
        return stored;
    }

    /**
     * The engine's URL serves as the supplier identifier that the accommodation and preference
     * requests send.
     */
    private BookingEngine engine() throws Exception {
        BookingEngine engine = new BookingEngine();
        engine.setName("Engine " + suffix);
        engine.setUniformResourceLocator("http://supplier.example/" + suffix);
        return store(engine);
    }

    private Quote quote(String name, String source) {
        Quote quote = new Quote();
        quote.setUri("http://quote.example/" + name + "-" + suffix);
        quote.setSource(source);
        return quote;
    }

    /**
     * All given quotes travel in one QuoteResponse and one persistQuote call. The response URI
     * uses a whole fresh UUID, so two calls in the same test still send distinct responses.
     */
    private void persistQuotes(Persistence persistence, Quote... quotes) {
        QuoteResponse response = new QuoteResponse();
        response.setUri("http://quote.example/response-" + UUID.randomUUID());
        for (Quote quote : quotes)
            response.getQuote().add(quote);
        PersistQuoteRequest request = new PersistQuoteRequest();
        request.setQuoteResponse(response);
        persistence.persistQuote(request);
    }

    @Test
    public void persistenceStoresQuotesAndRetrievesThem() throws Exception {
        Persistence persistence = port("PersistenceService/PersistenceImpl", Persistence.class);
        persistQuotes(persistence, quote("a", "http://supplier.example/x"));

        // Quotes are looked up by URI, rebuilt from name and suffix. Exactly one must come back,
        // with its source unchanged.
        RetreiveQuotesRequest request = new RetreiveQuotesRequest();
        request.getId().add("http://quote.example/a-" + suffix);
        List<Quote> quotes = persistence.retrieveQuotes(request).getQuote();
        assertEquals(1, quotes.size());
        assertEquals("http://supplier.example/x", quotes.get(0).getSource());

        // No confirmation was ever stored under this URI, so the call must throw the declared
        // BookingConfirmationNotFound fault. A normal return fails the test.
        RetrieveBookingConfirmationRequest unknown = new RetrieveBookingConfirmationRequest();
        unknown.setBooking("http://booking.example/" + suffix);
        try {
            persistence.retrieveBookingConfirmation(unknown);
            fail("unknown booking confirmation found");
        } catch (BookingConfirmationNotFound expected) {
        }
    }

    @Test
    public void supplierManagerGroupsInstructionsBySourceOfTheirQuotes() throws Exception {
        // Quote a and quote c share source X, while quote b has source Y. The booking instructions
        // below refer to them only by URI, so the grouping endpoint has to resolve each source
        // from the persisted quotes.
        persistQuotes(port("PersistenceService/PersistenceImpl", Persistence.class),
                quote("a", "X"), quote("b", "Y"), quote("c", "X"));
        BookingRequest request = new BookingRequest();
        for (String name : new String[] {"a", "b", "c"}) {
            BookingInstruction instruction = new BookingInstruction();
            instruction.setQuote("http://quote.example/" + name + "-" + suffix);
            request.getBookingInstruction().add(instruction);
        }

        List<GroupedBookingInstruction> groups = port("SupplierManagerService/SupplierManagerImpl", SupplierManager.class)
                .groupBookingInstructionsBySupplier(request).getGroup();

        // Two distinct sources give two groups. The assertions fix the order: X first, holding a
        // then c as in the request, and Y second.
        assertEquals(2, groups.size());
        assertEquals("X", groups.get(0).getSupplier());
        assertEquals(2, groups.get(0).getBookingInstruction().size());
        assertEquals("http://quote.example/c-" + suffix, groups.get(0).getBookingInstruction().get(1).getQuote());
        assertEquals("Y", groups.get(1).getSupplier());
    }

    @Test
    public void bookingStoreGivesCredentialOfABooking() throws Exception {
        // The confirmation is written straight to the database rather than through an endpoint.
        // Its URI is then the key the booking store is asked about.
        SupplierBookingConfirmation confirmation = new SupplierBookingConfirmation();
        confirmation.setUri("http://booking.example/" + suffix);
        confirmation.setLoginCredentialURI("http://credential.example/" + suffix);
        store(confirmation);

        BookingStore bookingStore = port("BookingStoreService/BookingStoreImpl", BookingStore.class);
        FindCredentialIdForBookingRequest request = new FindCredentialIdForBookingRequest();
        request.setBooking(confirmation.getUri());
        assertEquals("http://credential.example/" + suffix, bookingStore.findCredentialIdForBooking(request).getCredential());

        // The same request object is reused with a URI that was never stored, which must raise
        // BookingDoesNotExist instead of returning a credential.
        request.setBooking("http://booking.example/unknown-" + suffix);
        try {
            bookingStore.findCredentialIdForBooking(request);
            fail("unknown booking has a credential");
        } catch (BookingDoesNotExist expected) {
        }
    }

    @Test
    public void accommodationManagerGivesSupplierCodeOfAHotel() throws Exception {
        BookingEngine engine = engine();
        AccommodationProvider provider = new AccommodationProvider();
        provider.setUri("http://hotel.example/" + suffix);
        provider.setHotel(new Hotel("Hotel " + suffix, "By the sea"));
        // provider is replaced by the merged copy, so getHotel() below yields the managed Hotel
        // for the means-of-booking row to reference. The engine is likewise the merged copy that
        // engine() returns.
        provider = store(provider);
        MeansOfBookingHotel meansOfBooking = new MeansOfBookingHotel();
        meansOfBooking.setHotel(provider.getHotel());
        meansOfBooking.setBookingEngine(engine);
        meansOfBooking.setHotelCode("H" + suffix);
        store(meansOfBooking);

        // The supplier is named by the engine URL and the hotel by the provider URI. The expected
        // answer is the hotel code stored on MeansOfBookingHotel, read from the first returned
        // identifier.
        RetrieveSupplierAcommodationIdentifierRequest request = new RetrieveSupplierAcommodationIdentifierRequest();
        request.setSupplier(engine.getUniformResourceLocator());
        ServiceProvider serviceProvider = new ServiceProvider();
        serviceProvider.setUri(provider.getUri());
        request.getServiceProvider().add(serviceProvider);

        AccommodationManager manager = port("AccommodationManagerService/AccommodationManagerImpl", AccommodationManager.class);
        assertEquals("H" + suffix, manager.retrieveSupplierSpecificAccommodationIdentifier(request)
                .getSupplierIdentifier().get(0).getSupplierIdentifier());
    }

    @Test
    public void availabilityBrokerAnswersWhichSuppliersAreAvailable() throws Exception {
        // This path has a different form from the Service/Impl paths used elsewhere. The check
        // only requires that an empty request gets a non-null reply.
        AvailabilityBroker broker = port("AvailabilityBroker", AvailabilityBroker.class);
        assertNotNull(broker.getAvailableSuppliers(new GetAvailableSuppliersRequest()));
    }

    @Test
    public void serviceProviderPreferenceIsAddedOnceAndReadBack() throws Exception {
        BookingEngine engine = engine();
        Merchants merchant = new Merchants();
        merchant.setUrl("http://company.example/" + suffix);
        store(merchant);

        // The client is the stored merchant URL and the supplier is the stored engine URL. The
        // preference is an EXCLUDE entry for a hotel URI unique to this test.
        ClientServiceProviderPreference preference = new ClientServiceProviderPreference();
        preference.setClient(merchant.getUrl());
        preference.setSupplier(engine.getUniformResourceLocator());
        preference.setServiceProvider("http://hotel.example/" + suffix);
        preference.setType(InclusionType.EXCLUDE);
        AddCompanyServiceProviderPreferenceRequest add = new AddCompanyServiceProviderPreferenceRequest();
        add.setPreference(preference);
        CompanyServiceProviderPrefs prefs = port("CompanyServiceProviderPrefsService/CompanyServiceProviderPrefsImpl", CompanyServiceProviderPrefs.class);
        // The generated id is the only key used to read the preference back.
        Long id = prefs.addCompanyServiceProviderPreference(add).getId();

        GetCompanyServiceProviderPreferenceRequest get = new GetCompanyServiceProviderPreferenceRequest();
        get.setId(id);
        ClientServiceProviderPreference stored = prefs.getCompanyServiceProviderPreference(get).getPreference();
        assertEquals(merchant.getUrl(), stored.getClient());
        assertEquals(InclusionType.EXCLUDE, stored.getType());

        // Sending the identical request again must raise ConflictingPreference.
        try {
            prefs.addCompanyServiceProviderPreference(add);
            fail("the same preference was added twice");
        } catch (ConflictingPreference expected) {
        }
    }

    @Test
    public void purchaseControlDirectoryDescribesSupplier() throws Exception {
        PurchaseControlSupplier supplier = new PurchaseControlSupplier();
        supplier.setUniformResourceLocator("http://purchase.example/" + suffix);
        supplier.setDescription("Purchase control " + suffix);
        store(supplier);

        // The supplier is looked up by the URL it was stored with, and the description is read
        // from the first entry returned.
        PurchaseControlSupplierRequest request = new PurchaseControlSupplierRequest();
        request.setUri(supplier.getUniformResourceLocator());
        PurchaseControlDirectory directory = port("PurchaseControlDirectoryService/PurchaseControlDirectoryImpl", PurchaseControlDirectory.class);
        assertEquals("Purchase control " + suffix,
                directory.getPurchaseControlSupplierInformation(request).getPurchaseControlSupplierInfo().get(0).getDescription());
    }

    @Test
    public void corporateTravelPersistRefusesRequestOfUnknownCompany() throws Exception {
        // The company URL is unique to this test and no Merchants row is stored for it.
        CorporateTravelRequest request = new CorporateTravelRequest();
        Order order = new Order();
        order.setOrderNumber("O-" + suffix);
        order.setCompany("http://company.example/unknown-" + suffix);
        request.getOrder().add(order);
        CorporateTravelPersist persist = port("CorporateTravelPersistService/CorporateTravelPersistImpl", CorporateTravelPersist.class);
        // No typed fault is declared for this case, so a generic SOAPFaultException is caught and
        // its message must name InsufficientInformationException. The message doubles as the
        // failure text for assertTrue.
        try {
            persist.persistCorporateTravelRequest(request);
            fail("travel request of an unknown company stored");
        } catch (SOAPFaultException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("InsufficientInformationException"));
        }
    }
}
