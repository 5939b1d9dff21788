/*
 * Runs inside a deployed copy of the built application and drives its SOAP endpoints against rows
 * the test itself writes. Each test first stores entities through the injected entity manager and
 * user transaction, then obtains an endpoint proxy from the port helper, calls it and checks both
 * the reply and, for the voucher cases, the row state the call left behind. Every name, code and
 * URI carries the per-instance random suffix, so data from other tests or earlier runs cannot
 * match the lookups. Failure paths are checked by catching the declared SOAP fault after a call
 * that must not succeed.
 */
package com.dortanex.endpoints;

import static com.dortanex.endpoints.SoapPorts.port;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.approval.Conclusion;
import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.client.approval.callback.service.SubmitApprovalFailedRequest;
import com.dortanex.client.approval.callback.service.soap.ApprovalResultAlreadySubmitted;
import com.dortanex.client.approval.callback.service.soap.ApprovalCallback;
import com.dortanex.corporateclient.directory.CorporateClientInformationRequest;
import com.dortanex.corporateclient.directory.servicesoap.CorporateClientDirectory;
import com.dortanex.location.airport.directory.AirportProximityResult;
import com.dortanex.location.airport.directory.FindNearbyAirportsRequest;
import com.dortanex.location.airport.directory.GetAirportRequest;
import com.dortanex.transit._2008a.location.GPSLocator;
import com.dortanex.location.airport.directory.service.soap.AirportDirectory;
import com.dortanex.location.airport.directory.service.soap.UnknownAirport;
import com.dortanex.serviceprovider.directory.ServiceProviderInfo;
import com.dortanex.serviceprovider.directory.ServiceProviderInformationRequest;
import com.dortanex.serviceprovider.directory.servicesoap.ServiceProviderDirectory;
import com.dortanex.shortenurl.service.types.RetrieveURLRequest;
import com.dortanex.shortenurl.service.types.StoreURLRequest;
import com.dortanex.shortenurl.servicesoap.URLIndex;
import com.dortanex.shortenurl.servicesoap.UrlDoesNotExist;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.vehicle.hire.depots.GetSupplierCodesForLocationRequest;
import com.dortanex.vehicle.hire.depots.service.soap.UnknownSupplier;
import com.dortanex.vehicle.hire.depots.service.soap.VehicleHireDepots;
import com.dortanex.voucher.manager.CheckInVoucherRequest;
import com.dortanex.voucher.manager.CheckOutVoucherRequest;
import com.dortanex.voucher.manager.CompanyDoesNotUseVouchers_Exception;
import com.dortanex.voucher.manager.VoucherManager;
import com.dortanex.vouchers.CheckOutVoucherResponse;
import com.dortanex.vouchers.NoAvailableVoucherException;
import com.dortanex.vouchers.VoucherType;
import com.dortanex.vouchers.Vouchers;
import com.dortanex.vouchers.entity.CarVoucherConfiguration;

import entity.BookingEngine;
import entity.ContactDetail;
import entity.Merchants;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.carRental.CarVoucherType;
import entity.carRental.CarVouchers;
import entity.carRental.VehicleHireDepot;
import entity.carRental.VehicleHireSupplierIdentifier;
import entity.flight.Airport;

/**
 * Calls the directory, voucher, approval callback and URL index endpoints over SOAP, with test
 * data stored through the program's entities.
 */
@RunWith(Arquillian.class)
public class DirectoryEndpointsTest {

    /**
     * Builds the archive from the already packaged target/travel.war, so the war must exist before
     * the tests run; adding SoapPorts puts the statically imported port helper inside the
     * deployment, where the test class executes.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war")).addClass(SoapPorts.class);
    }

    /**
     * Injected by the container; used both to write test data in store and to read back rows the
     * endpoints changed.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Container transaction that store wraps around each merge so the rows are committed and
     * visible to the endpoint calls that follow.
     */
    @Resource
    private UserTransaction transaction;

    /**
     * Eight characters taken from a random UUID; for example, a UUID starting "3f9a0c1e-..." gives
     * "3f9a0c1e". A JUnit instance is made per test method, so each test gets its own suffix.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Returns the result of merge rather than the argument, because merge hands back the managed
     * instance, which is the one carrying any generated id; callers that need the id reassign
     * their variable to this result.
     */
    private <T> T store(T entity) throws Exception {
        transaction.begin();
        T stored = entityManager.merge(entity);
        transaction.commit();
        return stored;
    }

    /**
     * The merchant URL doubles as the company or owner URI in the voucher and corporate client
     * requests, so it must stay unique per test through the suffix.
     */
    private Merchants merchant() throws Exception {
        Merchants merchant = new Merchants();
        merchant.setCompany_name("Company " + suffix);
        merchant.setUrl("http://company.example/" + suffix);
        return store(merchant);
    }

    @Test
    public void urlIndexShortensOnceAndResolvesTheId() throws Exception {
        URLIndex index = port("URLIndex", URLIndex.class);
        StoreURLRequest store = new StoreURLRequest();
        store.setUrl("http://trip.example/" + suffix);
        String id = index.storeURL(store).getId();
        assertEquals(id, index.storeURL(store).getId());

        RetrieveURLRequest retrieve = new RetrieveURLRequest();
        retrieve.setId(id);
        assertEquals(store.getUrl(), index.retrieveURL(retrieve).getUrl());

        retrieve.setId("no-" + suffix);
        try {
            index.retrieveURL(retrieve);
            fail("unknown id resolved");
        } catch (UrlDoesNotExist expected) {
        }
    }

    @Test
    public void voucherManagerChecksVoucherOutAndIn() throws Exception {
        Merchants merchant = merchant();
        CarVoucherType type = new CarVoucherType();
        type.setUri("http://voucher.example/type/" + suffix);
        type = store(type);
        CarVoucherConfiguration configuration = new CarVoucherConfiguration();
        // The configuration ties this merchant URL to the supplier; without it the first checkout
        // would also fail with CompanyDoesNotUseVouchers_Exception, as the last step shows.
        configuration.setCompany(merchant.getUrl());
        configuration.setSupplier("supplier-" + suffix);
        store(configuration);
        CarVouchers voucher = new CarVouchers();
        voucher.setMerchants(merchant);
        voucher.setCarSupplier("supplier-" + suffix);
        voucher.setVoucherNumber("V-" + suffix);
        // A status of false marks the voucher as available; checkout must flip it to true and
        // record who took it.
        voucher.setStatus(false);
        voucher.setVoucherType(type);
        voucher = store(voucher);

        VoucherManager manager = port("VoucherManagerService", VoucherManager.class);
        CheckOutVoucherRequest out = new CheckOutVoucherRequest();
        out.setCompany(merchant.getUrl());
        out.setSupplier("supplier-" + suffix);
        out.setVoucherType(type.getUri());
        out.setCheckedOutBy("agent");
        assertEquals("V-" + suffix, manager.checkOutVoucher(out).getVoucherNumber());
        // Reads the row back by the id from the merged instance to confirm the endpoint changed
        // stored state, not only its reply.
        CarVouchers checkedOut = entityManager.find(CarVouchers.class, voucher.getCarVoucherId());
        assertTrue(checkedOut.getStatus());
        assertEquals("agent", checkedOut.getCheckedOutByUser());

        CheckInVoucherRequest in = new CheckInVoucherRequest();
        in.setCompany(merchant.getUrl());
        in.setSupplier("supplier-" + suffix);
        in.setVoucherNumber("V-" + suffix);
        manager.checkInVoucher(in);
        assertFalse(entityManager.find(CarVouchers.class, voucher.getCarVoucherId()).getStatus());

        // Reuses the same request with a supplier that has no configuration for this company,
        // which must be refused with the fault rather than handing out a voucher.
        out.setSupplier("other-" + suffix);
        try {
            manager.checkOutVoucher(out);
            fail("checked out without a voucher configuration");
        } catch (CompanyDoesNotUseVouchers_Exception expected) {
        }
    }

    @Test
    public void vouchersChecksOutTheNextVoucherOfTheOwner() throws Exception {
        Merchants merchant = merchant();
        CarVoucherType type = new CarVoucherType();
        // The stored type URI is the string form of the enum value sent in the request, which is
        // how the endpoint's InternalReady request matches this type.
        type.setUri(VoucherType.InternalReady.mapToString());
        CarVouchers voucher = new CarVouchers();
        voucher.setMerchants(merchant);
        voucher.setVoucherNumber("Z-" + suffix);
        voucher.setStatus(false);
        voucher.setVoucherType(store(type));
        voucher = store(voucher);

        Vouchers vouchers = port("ZalvedorVouchers", Vouchers.class);
        com.dortanex.vouchers.CheckOutVoucherRequest out = new com.dortanex.vouchers.CheckOutVoucherRequest();
        out.setVoucherOwner(merchant.getUrl());
        out.setVoucherType(VoucherType.InternalReady);
        out.setCheckedOutBy("agent");
        CheckOutVoucherResponse response = vouchers.checkOutNextAvailableVoucher(out);
        assertEquals("Z-" + suffix, response.getVoucher().getVoucherNumber());
        assertTrue(entityManager.find(CarVouchers.class, voucher.getCarVoucherId()).getStatus());

        // The merchant owns exactly one voucher and it is now checked out, so a second request for
        // the same owner and type must find none available.
        try {
            vouchers.checkOutNextAvailableVoucher(out);
            fail("the only voucher was handed out twice");
        } catch (NoAvailableVoucherException expected) {
        }
    }

    @Test
    public void airportDirectoryFindsAirportByIataCode() throws Exception {
        Airport airport = new Airport();
        // The first three suffix characters uppercased form the IATA code, e.g. "3f9a0c1e" gives
        // "3F9"; the unknown code "Q" plus the suffix has nine characters, so it cannot equal any
        // three-letter code.
        airport.setAirportCode(suffix.substring(0, 3).toUpperCase());
        airport.setAirportName("Airport " + suffix);
        airport.setCountryCode("ZA");
        store(airport);

        AirportDirectory directory = port("AirportDirectoryService/AirportDirectoryImpl", AirportDirectory.class);
        GetAirportRequest request = new GetAirportRequest();
        request.setIataCode(airport.getAirportCode());
        assertEquals("Airport " + suffix, directory.getAirportByIATA(request).getAirport().getName());

        request.setIataCode("Q" + suffix);
        try {
            directory.getAirportByIATA(request);
            fail("unknown airport found");
        } catch (UnknownAirport expected) {
        }
    }

    @Test
    public void airportDirectoryFindsTheNearestAirportsInOrder() throws Exception {
        java.util.Random random = new java.util.Random();
        // Latitude lies between -60 and 60 and longitude between -170 and 170, keeping both test
        // airports inside valid coordinates after their offsets; at latitudes up to 60 the
        // 1.2-degree east offset spans at least 0.6 degrees of arc, more than the 0.45-degree
        // north offset.
        double latitude = 120 * random.nextDouble() - 60, longitude = 340 * random.nextDouble() - 170;
        Airport near = new Airport();
        near.setAirportCode("N" + suffix.toUpperCase());
        near.setAirportName("Near " + suffix);
        near.setLatitude(latitude + 0.45);
        near.setLongitude(longitude);
        store(near);
        Airport far = new Airport();
        far.setAirportCode("F" + suffix.toUpperCase());
        far.setAirportName("Far " + suffix);
        far.setLatitude(latitude);
        far.setLongitude(longitude + 1.2);
        store(far);

        FindNearbyAirportsRequest request = new FindNearbyAirportsRequest();
        GPSLocator point = new GPSLocator();
        point.setLatitude(latitude);
        point.setLongitude(longitude);
        request.setLocator(point);
        // Asking for two results with both airports placed close to a random point lets the
        // ordering be checked: the nearer one must come first.
        request.setMaxResultCount(2);
        List<AirportProximityResult> nearest = port("AirportDirectoryService/AirportDirectoryImpl", AirportDirectory.class)
                .findNearbyAirports(request).getResult();

        assertEquals(2, nearest.size());
        assertEquals(near.getAirportCode(), nearest.get(0).getAirport().getIataCode());
        assertEquals(far.getAirportCode(), nearest.get(1).getAirport().getIataCode());
        // 0.45 degrees of latitude on PostGIS's sphere; 1.2 degrees of longitude are farther below 68 degrees.
        assertEquals(50.04, nearest.get(0).getDistance().getMagnitude(), 0.01);
        // 0.45 degrees is about 0.007854 radians, and times a sphere radius of roughly 6371 gives
        // about 50.04, the value checked above for the nearest result.
        assertTrue(nearest.get(0).getDistance().getMagnitude() < nearest.get(1).getDistance().getMagnitude());
    }

    @Test
    public void corporateClientDirectoryDescribesClientByUri() throws Exception {
        Merchants merchant = merchant();
        CorporateClientDirectory directory = port("CorporateClientDirectoryService/CorporateClientDirectoryImpl", CorporateClientDirectory.class);
        CorporateClientInformationRequest request = new CorporateClientInformationRequest();
        // The request takes a list of URIs; only the merchant URL is sent, so the first and only
        // info must carry the company name as its description.
        request.getUri().add(merchant.getUrl());
        assertEquals("Company " + suffix,
                directory.retrieveCorporateClientInformation(request).getCorporateClientInfo().get(0).getDescription());
    }

    @Test
    public void serviceProviderDirectorySplitsHotelTelephone() throws Exception {
        Hotel hotel = new Hotel("Hotel " + suffix, "By the sea");
        ContactDetail contact = new ContactDetail();
        contact.setPhone("+27 21 555 1234");
        hotel.setContactDetail(contact);
        AccommodationProvider provider = new AccommodationProvider();
        provider.setUri("http://hotel.example/" + suffix);
        provider.setHotel(hotel);
        provider = store(provider);

        ServiceProviderDirectory directory = port("ServiceProviderDirectoryService/ServiceProviderDirectoryImpl", ServiceProviderDirectory.class);
        ServiceProviderInformationRequest request = new ServiceProviderInformationRequest();
        request.getUri().add(provider.getUri());
        // A second, unknown URI is sent after the real one; the reply keeps request order, giving
        // an entry for it that echoes the URI with no name.
        request.getUri().add("http://hotel.example/unknown-" + suffix);
        java.util.List<ServiceProviderInfo> infos = directory.getServiceProviderInformation(request).getServiceProviderInfo();

        assertEquals("Hotel " + suffix, infos.get(0).getName());
        // The stored phone "+27 21 555 1234" must come back split: country code 27, area code 21,
        // and the remaining groups joined without spaces as 5551234.
        Telephone phone = (Telephone) infos.get(0).getContact().get(0);
        assertEquals("27", phone.getCountryCode());
        assertEquals("21", phone.getAreaCode());
        assertEquals("5551234", phone.getLocalNumber());
        assertEquals("http://hotel.example/unknown-" + suffix, infos.get(1).getServiceProvider());
        assertNull(infos.get(1).getName());
    }

    @Test
    public void vehicleHireDepotsGivesSupplierCodesOfALocation() throws Exception {
        BookingEngine engine = new BookingEngine();
        engine.setName("Engine " + suffix);
        engine.setUniformResourceLocator("http://supplier.example/" + suffix);
        engine = store(engine);
        VehicleHireDepot depot = new VehicleHireDepot();
        depot.setLocationCode("L" + suffix);
        depot.setLocationName("Depot " + suffix);
        depot = store(depot);
        // The identifier links the booking engine, as supplier, to the depot and holds the
        // supplier's own code for that location.
        VehicleHireSupplierIdentifier identifier = new VehicleHireSupplierIdentifier();
        identifier.setSupplier(engine);
        identifier.setVehicleHireDepot(depot);
        identifier.setSupplierCode("S" + suffix);
        store(identifier);

        VehicleHireDepots depots = port("VehicleHireDepotsService/VehicleHireDepotsImpl", VehicleHireDepots.class);
        GetSupplierCodesForLocationRequest request = new GetSupplierCodesForLocationRequest();
        request.setSupplierUri(engine.getUniformResourceLocator());
        // The location URI ends with the depot's location code, "L" plus the suffix, which is how
        // the request points at the depot stored above.
        request.setLocationUri("http://www.avis.co.za/location/L" + suffix);
        request.setServiceProviderUri("http://company.example/" + suffix);
        assertEquals("S" + suffix, depots.getSupplierCodesForLocation(request).getVehicleHireDepotSupplierInfo().get(0).getSupplierCode());

        // Changing only the supplier URI to one with no booking engine must raise UnknownSupplier
        // even though the location still resolves.
        request.setSupplierUri("http://supplier.example/unknown-" + suffix);
        try {
            depots.getSupplierCodesForLocation(request);
            fail("unknown supplier answered");
        } catch (UnknownSupplier expected) {
        }
    }

    @Test
    public void approvalCallbackIgnoresUnknownFailureAndRefusesConcludedOne() throws Exception {
        ApprovalCallback callback = port("ApprovalCallbackService/ApprovalCallbackImpl", ApprovalCallback.class);
        SubmitApprovalFailedRequest request = new SubmitApprovalFailedRequest();
        request.setApprovalId("approval-" + suffix);
        request.setFailureReason("timed out");
        // No submission exists yet for this approval id, so the failure is acknowledged by echoing
        // the id rather than being rejected.
        assertEquals("approval-" + suffix, callback.submitApprovalFailure(request).getApprovalId());

        ApprovalSubmission submission = new ApprovalSubmission();
        submission.setApprovalRequestId("approval-" + suffix);
        submission.setConclusion(Conclusion.APPROVED);
        // Once a submission with an APPROVED conclusion is stored under the same id, resending the
        // identical failure request must raise ApprovalResultAlreadySubmitted.
        store(submission);
        try {
            callback.submitApprovalFailure(request);
            fail("failure of a concluded approval accepted");
        } catch (ApprovalResultAlreadySubmitted expected) {
        }
    }
}
