/*
 * Runs the deployed session beans end to end. Each test builds its own rows, either through the
 * test's own committed transactions or through the beans, then calls one bean and asserts what it
 * stores or returns. The persist helper commits before the bean is called, so the bean can see the
 * row. The unique helper tags names, URIs and tickets so that a query matches only the rows that
 * test made. The testland helper finds or creates the one country that the suburb and
 * point-of-interest searches filter on.
 */
package com.dortanex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.ejb.EJB;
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

import com.dortanex.hotel.HotelAdmin;
import com.dortanex.cities.Cities;
import com.dortanex.location.FindLocationsRequest;
import com.dortanex.location.FindPointsOfInterestRequest;
import com.dortanex.location.GeoPointsOfInterest;
import com.dortanex.location.LocationInfo;
import com.dortanex.location.LocationService;
import com.dortanex.member.Member;
import com.dortanex.rail.RailTransit;
import com.dortanex.rail.RailTransitRequest;
import com.dortanex.services.amenity.AmenityService;
import com.dortanex.services.amenity.NoSuchAmenityException;
import com.dortanex.services.other.CreateOtherItemRequest;
import com.dortanex.services.other.CreateOtherItemResponse;
import com.dortanex.services.other.DeleteOtherItemRequest;
import com.dortanex.services.other.OtherItemServiceLocal;
import com.dortanex.services.other.UnknownOtherItemException;
import com.dortanex.services.other.UpdateOtherItemRequest;
import com.dortanex.services.serviceprovider.ServiceProviderManager;
import com.dortanex.services.serviceprovider.UnknownServiceProvider;
import com.dortanex.servicevoucher.ServiceVoucherDetailsDTO;
import com.dortanex.servicevoucher.ServiceVoucherDetailsManager;
import com.dortanex.servicevoucher.ServiceVoucherDetailsRequest;
import com.dortanex.transit.location.service.AccommodationProviderServiceLocal;
import com.dortanex.vehicle.branches.ServiceProviderBranches;
import com.dortanex.vehicle.branches.ServiceProviderVehicleHireDepots;
import com.dortanex.vehicle.branches.SupplierBranches;
import com.dortanex.vehicle.branches.UnknowCompanyException;
import com.dortanex.voucher.VoucherDetailsDTO;
import com.dortanex.voucher.VoucherDetailsRequest;
import com.dortanex.voucher.VoucherManager;

import dataTransferObject.rail.RailTransitDTO;
import entity.CarSupplierInclusionList;
import entity.Contact;
import entity.Country;
import entity.Members;
import entity.Merchants;
import entity.PaymentMechanismOwner;
import entity.Reservation;
import entity.Trip;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.carRental.VehicleHireDepot;
import entity.location.Location;
import session.service.otherItem.OtherItemDTO;

/**
 * The record-keeping session beans of services, rail, vouchers, transit location and vehicle
 * branches, as the container wires them, against PostgreSQL.
 */
@RunWith(Arquillian.class)
public class ServicesTest {

    @Deployment
    public static WebArchive travelWar() {
        // The archive is read from the build output, so the project must be packaged before this
        // class runs; Arquillian deploys it and runs each test inside the container.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    /**
     * Injected by the container because the test runs inside the deployment; used to set up rows
     * and read them back directly, bypassing the beans.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * Setup rows are committed through this transaction so that each bean, running in its own
     * transaction, can see them.
     */
    @Resource
    private UserTransaction tx;

    /**
     * The container supplies each bean, so calls go through the container's transaction handling
     * rather than a plain object.
     */
    @EJB
    private AmenityService amenities;
    @EJB
    private ServiceProviderManager serviceProviders;
    @EJB
    private OtherItemServiceLocal otherItems;
    @EJB
    private RailTransit rail;
    @EJB
    private ServiceVoucherDetailsManager serviceVouchers;
    @EJB
    private VoucherManager vouchers;
    @EJB
    private AccommodationProviderServiceLocal accommodationProviders;
    @EJB
    private ServiceProviderBranches serviceProviderBranches;
    @EJB
    private SupplierBranches supplierBranches;
    @EJB
    private HotelAdmin hotelAdmin;
    @EJB
    private LocationService locations;

    /**
     * A random UUID string that tests append to names and URIs so their lookups can only hit the
     * rows they created.
     */
    private static String unique() {
        return UUID.randomUUID().toString();
    }

    /**
     * Begins, persists and commits in one transaction and returns the same instance, so the caller
     * can read its generated id right after.
     */
    private <T> T persist(T entity) throws Exception {
        tx.begin();
        em.persist(entity);
        tx.commit();
        return entity;
    }

    @Test
    public void amenityIsCreatedAndFoundByUriAndAnUnknownUriIsRefused() throws Exception {
        String uri = "urn:amenity:" + unique();
        amenities.createAmenity(uri, "Pool");

        assertEquals("Pool", amenities.findAmenityByUri(uri).getDescription());
        // A URI that was never created must throw NoSuchAmenityException; if the lookup returned
        // instead, the test reaches fail.
        try {
            amenities.findAmenityByUri(uri + "-none");
            fail("unknown amenity found");
        } catch (NoSuchAmenityException expected) {
        }
    }

    @Test
    public void serviceProviderIsFoundByUriAndAnUnknownUriIsRefused() throws Exception {
        // The provider is made with an empty hotel and location, and the URI is set afterwards on
        // the managed copy found by id, in a separate committed transaction, because the create
        // call takes no URI.
        AccommodationProvider provider = accommodationProviders.createAccommodationProvider(new Hotel(), new Location());
        String uri = "urn:provider:" + unique();
        tx.begin();
        em.find(AccommodationProvider.class, provider.getId()).setUri(uri);
        tx.commit();

        // The provider found by URI is compared by id with the one the create call returned.
        assertEquals(provider.getId(), serviceProviders.getServiceProviderByUri(uri).getId());
        try {
            serviceProviders.getServiceProviderByUri(uri + "-none");
            fail("unknown provider found");
        } catch (UnknownServiceProvider expected) {
        }
    }

    @Test
    public void otherItemIsCapturedListedUpdatedAndDeleted() throws Exception {
        // The trip carries the item, and the contact's member is the capturing member; the
        // captured-by text asserted below is this contact's first name and surname joined by a
        // space.
        Trip trip = persist(new Trip());
        Members members = new Members();
        Contact contact = new Contact();
        contact.setFname("Ann");
        contact.setSname("Lee");
        contact.setMember(members);
        persist(contact);

        CreateOtherItemRequest create = new CreateOtherItemRequest();
        create.setTripId(trip.getTrip_id());
        create.setName("Visa");
        create.setPaidOn(new Date());
        create.setPaymentMechanismOwner(PaymentMechanismOwner.company);
        // Base 100.00 and VAT 15.00 are given with no total, so the listing derives 115.00.
        create.setBaseAmount(new BigDecimal("100.00"));
        create.setVat(new BigDecimal("15.00"));
        create.setCapturingMemberId(members.getMember_id());
        // The response carries both the numeric id, used by the update and delete calls, and the
        // URI that the listing reports.
        CreateOtherItemResponse created = otherItems.createOtherItem(create);

        List<OtherItemDTO> listed = otherItems.findOtherItemsByTripId(trip.getTrip_id());
        assertEquals(1, listed.size());
        assertEquals(created.getOtherItemUri(), listed.get(0).getUri());
        // No total was given: base plus VAT
        assertEquals(new BigDecimal("115.00"), listed.get(0).getTotalAmount());
        // The enum constant company is shown as the display text Company.
        assertEquals("Company", listed.get(0).getPaymentMechanismOwner());
        assertEquals("Ann Lee", listed.get(0).getCapturedByDisplay());

        // The update repeats the trip and gives only a new name and base. With no VAT given, the
        // stored total becomes the new base of 80.00, not 80.00 plus the earlier 15.00.
        UpdateOtherItemRequest update = new UpdateOtherItemRequest();
        update.setOtherItemId(created.getOtherItemId());
        update.setTripId(trip.getTrip_id());
        update.setName("Visa fee");
        update.setBaseAmount(new BigDecimal("80.00"));
        otherItems.updateOtherItem(update);
        OtherItemDTO updated = otherItems.findOtherItemsByTripId(trip.getTrip_id()).get(0);
        assertEquals("Visa fee", updated.getName());
        assertEquals(new BigDecimal("80.00"), updated.getTotalAmount());

        // After deletion the trip lists no items, and deleting the same id again throws
        // UnknownOtherItemException instead of passing silently.
        otherItems.deleteOtherItem(new DeleteOtherItemRequest(created.getOtherItemId()));
        assertTrue(otherItems.findOtherItemsByTripId(trip.getTrip_id()).isEmpty());
        try {
            otherItems.deleteOtherItem(new DeleteOtherItemRequest(created.getOtherItemId()));
            fail("deleted item deleted again");
        } catch (UnknownOtherItemException expected) {
        }
    }

    @Test
    public void railBookingsAreListedForTheirTripInDepartureOrder() throws Exception {
        // Two bookings on one trip are captured with the later departure first, so the listing
        // order can only come from departure time, not from insertion order.
        Trip trip = persist(new Trip());
        for (String ticket : Arrays.asList("late", "early")) {
            Reservation reservation = new Reservation();
            // Each booking gets its own reservation, tied to the trip only through the trip id.
            reservation.setTrip_id(trip.getTrip_id());
            com.dortanex.rail.entity.RailTransit booking = new com.dortanex.rail.entity.RailTransit();
            booking.setTicketNumber(ticket);
            booking.setDepartureDateTime(Timestamp.valueOf(ticket.equals("late") ? "2030-01-02 10:00:00" : "2030-01-01 10:00:00"));
            booking.setReservation(reservation);
            RailTransitRequest request = new RailTransitRequest();
            request.setRailTransit(booking);
            rail.captureRailTransit(request);
        }

        List<RailTransitDTO> found = rail.findRailReservations(trip.getTrip_id());
        assertEquals(2, found.size());
        assertEquals("early", found.get(0).getRailTransit().getTicketNumber());
        assertEquals("late", found.get(1).getRailTransit().getTicketNumber());
    }

    @Test
    public void voucherDetailsAreStoredOverwrittenAndReadBackByCompany() {
        // A random company id, so the stored voucher details belong to this test alone.
        long companyId = Math.abs(UUID.randomUUID().getMostSignificantBits());
        VoucherDetailsDTO details = new VoucherDetailsDTO();
        details.setCompanyId(companyId);
        details.setAddress1("1 Main Road");
        details.setCity("Durban");
        VoucherDetailsRequest store = new VoucherDetailsRequest();
        store.setVoucherDetailsDTO(details);
        // The same request is stored twice, with its DTO changed in between. The read-back shows
        // the second call replaced the city for that company and kept the address, rather than
        // failing on the existing company.
        vouchers.persistVoucherDetails(store);
        details.setCity("Cape Town");
        vouchers.persistVoucherDetails(store);

        VoucherDetailsRequest read = new VoucherDetailsRequest();
        read.setCompanyId(companyId);
        assertEquals("Cape Town", vouchers.retrieveVoucherDetails(read).getVoucherDetails().getCity());
        assertEquals("1 Main Road", vouchers.retrieveVoucherDetails(read).getVoucherDetails().getAddress1());
        // The neighbouring id has no details stored, and the bean answers null rather than
        // throwing.
        read.setCompanyId(companyId + 1);
        assertNull(vouchers.retrieveVoucherDetails(read));
    }

    @Test
    public void serviceVoucherDetailsAreStoredOverwrittenAndReadBackByCompany() {
        long companyId = Math.abs(UUID.randomUUID().getMostSignificantBits());
        ServiceVoucherDetailsDTO details = new ServiceVoucherDetailsDTO();
        details.setCompanyId(companyId);
        details.setAddress1("2 Long Street");
        // Same store-twice pattern as the voucher test, here with the request built from the DTO;
        // the read request is built from the company id alone.
        serviceVouchers.persistVoucherDetails(new ServiceVoucherDetailsRequest(details));
        details.setAddress1("3 Long Street");
        serviceVouchers.persistVoucherDetails(new ServiceVoucherDetailsRequest(details));

        assertEquals("3 Long Street",
                serviceVouchers.retrieveVoucherDetails(new ServiceVoucherDetailsRequest(companyId)).getVoucherDetails().getAddress1());
        // As with vouchers, a company id without details gives null.
        assertNull(serviceVouchers.retrieveVoucherDetails(new ServiceVoucherDetailsRequest(companyId + 1)));
    }

    @Test
    public void accommodationProviderLinksTheHotelToTheLocation() throws Exception {
        // Both entities are new and unsaved when handed to the bean, which stores them and links
        // them to the provider.
        Location location = new Location();
        Hotel hotel = new Hotel();
        hotel.setHotelName("Harbour " + unique());

        AccommodationProvider created = accommodationProviders.createAccommodationProvider(hotel, location);

        // Read back through the entity manager rather than the bean, to check what was actually
        // stored: the hotel name and the location id match those the bean returned.
        AccommodationProvider stored = em.find(AccommodationProvider.class, created.getId());
        assertEquals(hotel.getHotelName(), stored.getHotel().getHotelName());
        assertEquals(created.getLocation().getId(), stored.getLocation().getId());
    }

    @Test
    public void branchInclusionIsKeptPerCompanyAndServiceProvider() throws Exception {
        // One company and two suppliers, all plain merchants.
        Merchants company = persist(new Merchants());
        Merchants first = persist(new Merchants());
        Merchants second = persist(new Merchants());
        // Each company-supplier pair gets its own inclusion row id.
        Long firstId = serviceProviderBranches.setServiceProviderBranchInclusionForCompany(company.getMerchant_id(), first.getMerchant_id());
        Long secondId = serviceProviderBranches.setServiceProviderBranchInclusionForCompany(company.getMerchant_id(), second.getMerchant_id());

        assertTrue(!firstId.equals(secondId));
        // Setting the same pair again returns the existing id and the count stays at two, so
        // repeats add no rows.
        assertEquals(firstId, serviceProviderBranches.setServiceProviderBranchInclusionForCompany(company.getMerchant_id(), first.getMerchant_id()));
        assertEquals(2, serviceProviderBranches.getServiceProvidersWithBranchesConfiguredForCompany(company.getMerchant_id()).size());

        // Removing one pair leaves only the other supplier's inclusion.
        serviceProviderBranches.removeServiceProviderBranchInclusionForCompany(company.getMerchant_id(), first.getMerchant_id());
        List<CarSupplierInclusionList> left = serviceProviderBranches.getServiceProvidersWithBranchesConfiguredForCompany(company.getMerchant_id());
        assertEquals(1, left.size());
        assertEquals(second.getMerchant_id(), left.get(0).getSupplier().getMerchant_id());

        try {
            // A company id with no merchant behind it is refused with UnknowCompanyException.
            serviceProviderBranches.setServiceProviderBranchInclusionForCompany(-1L, first.getMerchant_id());
            fail("unknown company accepted");
        } catch (UnknowCompanyException expected) {
        }
    }

    @Test
    public void depotsAreGroupedBySupplierWithMerchantlessDepotsFirst() {
        // Nothing here is persisted; the bean groups the in-memory depots it is handed.
        Merchants hertz = new Merchants();
        hertz.setMerchant_id(1122L);
        hertz.setCompany_name("Hertz");
        // A depot with no merchant and a code padded with spaces.
        VehicleHireDepot airport = new VehicleHireDepot();
        airport.setLocationCode(" JNB ");
        airport.setLocationName("Airport");
        VehicleHireDepot downtown = new VehicleHireDepot();
        downtown.setMerchant(hertz);
        downtown.setLocationCode("HZ1");
        downtown.setLocationName(" Sandton ");

        // The supplier's depot comes first in the input, yet the merchantless group comes first in
        // the result. That group is named Airports (Multi Cars) and holds the airport depot with
        // its code trimmed to JNB. The supplier's group is named from its company name plus
        // Downtown Locations, and its depot name is trimmed as well.
        List<ServiceProviderVehicleHireDepots> groups = supplierBranches.createSupplierBranches(Arrays.asList(downtown, airport));

        assertEquals(2, groups.size());
        assertEquals("Airports (Multi Cars)", groups.get(0).getName());
        assertEquals("JNB", groups.get(0).getBranches().get(0).getSupplierCode());
        assertEquals("Hertz Downtown Locations", groups.get(1).getName());
        assertEquals("Sandton", groups.get(1).getBranches().get(0).getName());
    }

    @Test
    public void administrableHotelsAreFoundByTheirLowerCaseNameFromTwoCharacters() throws Exception {
        // The hotel name is stored in lower case and made unique.
        Hotel hotel = new Hotel();
        hotel.setHotelName("harbour " + unique());
        AccommodationProvider created = accommodationProviders.createAccommodationProvider(hotel, new Location());

        // The full name, padded with spaces, still finds exactly the one provider, so the query is
        // trimmed before matching.
        List<AccommodationProvider> found = hotelAdmin.retrieveAdministrableHotelByName(" " + hotel.getHotelName() + " ");
        assertEquals(1, found.size());
        assertEquals(created.getId(), found.get(0).getId());
        // A one-character query yields an empty list, so at least two characters are needed before
        // anything matches.
        assertTrue(hotelAdmin.retrieveAdministrableHotelByName("h").isEmpty());
    }

    /**
     * Finds or creates country ZQ within one transaction, so every test that needs it shares a
     * single row and a second call inserts no duplicate key.
     */
    private Country testland() throws Exception {
        tx.begin();
        Country country = em.find(Country.class, "ZQ");
        if (country == null) {
            country = new Country();
            country.setCountry_code("ZQ");
            country.setName("Testland");
            em.persist(country);
        }
        tx.commit();
        return country;
    }

    /**
     * Persists a city with a fresh UFI, its lower-cased name in the ND field, a fixed longitude
     * and the given population and latitude; a null latitude gives a city without coordinates.
     */
    private void city(String name, Country country, Integer population, String latitude) throws Exception {
        Cities city = new Cities();
        city.setUfi(unique());
        city.setFullName(name);
        city.setFullNameNd(name.toLowerCase());
        city.setCountry(country);
        city.setPopulation(population);
        city.setLatitude(latitude);
        city.setLongitude("31.02");
        persist(city);
    }

    @Test
    public void suburbsAreFoundByNamePrefixMostPopulousFirstWithCoordinatesOnly() throws Exception {
        // Three cities share a unique prefix: Ridge with 100 people, Rocks with 5000, and Heights
        // with 9000 but no latitude.
        Country country = testland();
        String name = "Umhlanga " + unique();
        city(name + " Ridge", country, 100, "-29.7");
        city(name + " Rocks", country, 5000, "-29.72");
        city(name + " Heights", country, 9000, null);

        // The prefix is upper-cased and the country code lower-cased, so both matches ignore case.
        // Heights is left out for lacking coordinates despite its population, and Rocks (5000)
        // comes before Ridge (100).
        List<LocationInfo> found = locations.findSuburbs(new FindLocationsRequest(name.toUpperCase(), null, "zq")).getLocationResults();
        assertEquals(Arrays.asList(name + " Rocks", name + " Ridge"), Arrays.asList(found.get(0).getName(), found.get(1).getName()));
        // With no country filter the same two cities come back.
        assertEquals(2, locations.findSuburbs(new FindLocationsRequest(name, null, null)).getLocationResults().size());
        // A different country code filters all of them out.
        assertTrue(locations.findSuburbs(new FindLocationsRequest(name, null, "ZA")).getLocationResults().isEmpty());
    }

    private GeoPointsOfInterest pointOfInterest(String name, Long companyId, Country country, String latitude) throws Exception {
        GeoPointsOfInterest point = new GeoPointsOfInterest();
        // Persists a point of interest owned by the given company with a fixed longitude; a null
        // latitude again means no coordinates.
        point.setName(name);
        point.setCompanyId(companyId);
        point.setCountry(country);
        point.setLatitude(latitude);
        point.setLongitude("31.02");
        return persist(point);
    }

    @Test
    public void pointsOfInterestAreFoundByNamePrefixForTheCompanyWithCoordinatesOnly() throws Exception {
        Country country = testland();
        long companyId = Math.abs(UUID.randomUUID().getMostSignificantBits());
        String name = "Harbour Gate " + unique();
        // The plain name has coordinates, East lacks a latitude, and West belongs to the next
        // company id.
        pointOfInterest(name, companyId, country, "-29.85");
        pointOfInterest(name + " East", companyId, country, null);
        pointOfInterest(name + " West", companyId + 1, country, "-29.86");

        // Harbour Gate plus its trailing space is 13 characters, so substring(13, 20) is the first
        // seven UUID characters, and the lower-case query is a prefix of the stored name in a
        // different case. Only the plain name comes back: East has no latitude and West belongs to
        // another company.
        List<LocationInfo> found = locations.findPointsOfInterest(new FindPointsOfInterestRequest("harbour gate " + name.substring(13, 20), companyId, "zq")).getLocationResults();
        assertEquals(1, found.size());
        assertEquals(name, found.get(0).getName());
        // The stored latitude string comes back as the BigDecimal -29.85.
        assertEquals(new BigDecimal("-29.85"), found.get(0).getLatitude());
        // With both the company and the country null, even the full name finds nothing.
        assertTrue(locations.findPointsOfInterest(new FindPointsOfInterestRequest(name, null, null)).getLocationResults().isEmpty());
    }
}
