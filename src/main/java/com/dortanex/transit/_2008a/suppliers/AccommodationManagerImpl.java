/*
 * Maps hotels to the identifiers that one booking-engine supplier uses for them, and counts hotels
 * near a GPS point, served both as a local EJB and as a SOAP endpoint. The identifier lookup
 * resolves the supplier's BookingEngine by URI. For each requested provider it then loads the
 * hotel, copies chain and name onto the request's own ServiceProvider, and emits the hotel code
 * when exactly one booking link exists. The region search either runs a PostGIS query around a GPS
 * point or, without a proximity locator, lists the region's providers and feeds their URIs back
 * through the identifier lookup. Counting uses a similar spatial query with no supplier filter.
 */
package com.dortanex.transit._2008a.suppliers;

import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.location.DistanceUnit;
import com.dortanex.transit._2008a.location.GPSLocator;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.CountNumberOfHotelsInProximityToRequest;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.CountNumberOfHotelsInProximityToResponse;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RetrieveHotelBySupplierAndRegionRequest;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RetrieveHotelBySupplierAndRegionResponse;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RetrieveSupplierAccommodationIdentifierResponse;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RetrieveSupplierAcommodationIdentifierRequest;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.service.SupplierAccommodationIdentifier;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap.AccommodationManager;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap.RegionDoesNotExist;
import com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap.SupplierDoesNotExist;

import entity.BookingEngine;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.MeansOfBookingHotel;
import entity.location.RegionLocator;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.sql.DataSource;

/**
 * The container pools instances and gives each call its own, so the fields below are per-instance
 * rather than per-request state.
 */
@Stateless
@Local(AccommodationManager.class)
@WebService(portName = "SOAP", serviceName = "AccommodationManagerService", targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/servicesoap", endpointInterface = "com.dortanex.transit._2008a.suppliers.accommodation.manager.servicesoap.AccommodationManager")
public class AccommodationManagerImpl implements AccommodationManager {
    /**
     * Lookup steps log at fine level, while the spatial queries and their result sizes log at
     * info.
     */
    private static final Logger log = Logger.getLogger(AccommodationManagerImpl.class.getName());

    /**
     * The container injects this, and all three service methods issue their queries through it.
     */
    @PersistenceContext
    EntityManager entityManager; //Inject a reference the EntityManager

    /**
     * The DataSource is resolved on first use by getConnection and then cached on this instance.
     */
    private DataSource ds;

    /**
     * A provider URI that fails to resolve, or whose hotel has zero or several booking links for
     * the supplier, is left out of the response instead of failing the call. The response can
     * therefore hold fewer entries than the request, down to none.
     */
    @Override
    public RetrieveSupplierAccommodationIdentifierResponse retrieveSupplierSpecificAccommodationIdentifier(RetrieveSupplierAcommodationIdentifierRequest retrieveSupplierAcommodationIdentifierRequest) throws SupplierDoesNotExist {
        RetrieveSupplierAccommodationIdentifierResponse retrieveSupplierAccommodationIdentifierResponse = new RetrieveSupplierAccommodationIdentifierResponse();
        BookingEngine bookingEngine = null;
        // getSingleResult throws on no match and also on several matches, and the broad catch
        // turns both into SupplierDoesNotExist.
        try {
            log.fine("finding supplier: " + retrieveSupplierAcommodationIdentifierRequest.getSupplier());
            Query queryFindSupplier = entityManager.createNamedQuery("BookingEngine.findByUri");
            queryFindSupplier.setParameter(1, retrieveSupplierAcommodationIdentifierRequest.getSupplier());
            bookingEngine = (BookingEngine) queryFindSupplier.getSingleResult();
        } catch (Exception e) {
            log.fine("Error finding supplier");
            throw new SupplierDoesNotExist("Supplier " + retrieveSupplierAcommodationIdentifierRequest.getSupplier() + " does not exist", new com.dortanex.transit._2008a.suppliers.accommodation.manager.service.SupplierDoesNotExist());
        }

        // Each iteration has its own try, so one bad provider is only logged and the remaining
        // ones are still processed.
        for (ServiceProvider serviceProvider : retrieveSupplierAcommodationIdentifierRequest.getServiceProvider()) {
            try {
                log.fine("finding AccommodationProvider: " + serviceProvider.getUri());
                Query queryFindServiceProvider = entityManager.createNamedQuery("AccommodationProvider.findByUri");
                queryFindServiceProvider.setParameter(1, serviceProvider.getUri());
                AccommodationProvider spEntity = (AccommodationProvider) queryFindServiceProvider.getSingleResult();
                Hotel hotel = spEntity.getHotel();
                log.fine("finding AccommodationProvider single result: " + spEntity.getId());

                //Hotel has the chain, not the AccommodationProvider
                if (hotel.getHotelChain() != null && hotel.getHotelChain().getHotelChainURI() != null) {
                    // A chain is attached only when it has a URI, and its name is optional.
                    ServiceProvider hotelChain = new ServiceProvider();
                    hotelChain.setUri(hotel.getHotelChain().getHotelChainURI());
                    if (hotel.getHotelChain().getHotelChainName() != null) {
                        hotelChain.setName(hotel.getHotelChain().getHotelChainName());
                    }
                    // This mutates the ServiceProvider object taken from the request, which is
                    // then placed in the response as-is.
                    serviceProvider.setPartOf(hotelChain);
                }

                serviceProvider.setName(hotel.getHotelName());

                log.fine("finding MeansOfBookingHotel: " + hotel.getHotelId() + " " + bookingEngine.getEngineID());
                Query queryFindMOB = entityManager.createNamedQuery("MeansOfBookingHotel.findByHotelAndEngine");
                queryFindMOB.setParameter(1, hotel.getHotelId());
                queryFindMOB.setParameter(2, bookingEngine.getEngineID());
                // The query is filtered by hotel and engine, so a well-formed mapping gives one
                // row. An empty list adds nothing for this provider, with no log.
                List<MeansOfBookingHotel> resultList = queryFindMOB.getResultList();
                if (resultList.size() == 1) {
                    MeansOfBookingHotel meansOfBookingHotel = resultList.get(0);
                    SupplierAccommodationIdentifier supplierAccommodationIdentifier = new SupplierAccommodationIdentifier();
                    supplierAccommodationIdentifier.setSupplier(retrieveSupplierAcommodationIdentifierRequest.getSupplier());
                    supplierAccommodationIdentifier.setSupplierIdentifier(meansOfBookingHotel.getHotelCode());
                    supplierAccommodationIdentifier.setServiceProvider(serviceProvider);
                    retrieveSupplierAccommodationIdentifierResponse.getSupplierIdentifier().add(supplierAccommodationIdentifier);
                } else if (resultList.size() > 1) {
                    log.fine("Found multiple MeansOfBookingHotel for hotelId=" + hotel.getHotelId() + ",bookingEngine=" + bookingEngine.getEngineID());
                }
            } catch (Exception e) {
                log.fine(e.getMessage());
            }

        }
        return retrieveSupplierAccommodationIdentifierResponse;
    }

    /**
     * There are two modes. A non-null proximity locator selects the spatial search, which never
     * checks that the supplier or region exist. Otherwise both are validated and the region's
     * providers are resolved via retrieveSupplierSpecificAccommodationIdentifier.
     */
    @Override
    public RetrieveHotelBySupplierAndRegionResponse retrieveHotelsByRegionAndSupplier(RetrieveHotelBySupplierAndRegionRequest retrieveHotelBySupplierAndRegionRequest) throws RegionDoesNotExist, SupplierDoesNotExist {
        RetrieveHotelBySupplierAndRegionResponse retrieveHotelBySupplierAndRegionResponse = new RetrieveHotelBySupplierAndRegionResponse();
        if (retrieveHotelBySupplierAndRegionRequest.getProximityLocator() != null) {
            // If the locator's target is not a GPSLocator, no branch runs and the method returns
            // an empty response.
            if (retrieveHotelBySupplierAndRegionRequest.getProximityLocator().getTo() != null && retrieveHotelBySupplierAndRegionRequest.getProximityLocator().getTo() instanceof GPSLocator) {
                GPSLocator gpsLocator = (GPSLocator) retrieveHotelBySupplierAndRegionRequest.getProximityLocator().getTo();
                List<SupplierAccommodationIdentifier> supplierAccommodationIdentifier = new ArrayList<>();
                // Only kilometres are accepted; any other unit reaches the RuntimeException below.
                if (retrieveHotelBySupplierAndRegionRequest.getProximityLocator().getProximity() != null && retrieveHotelBySupplierAndRegionRequest.getProximityLocator().getProximity().getUnit().equals(DistanceUnit.KM)) {
                    // ST_DWithin on geography values measures in metres. For example, a magnitude
                    // of 2.5 km gives 2.5 × 1000 = 2500 metres.
                    double radius = retrieveHotelBySupplierAndRegionRequest.getProximityLocator().getProximity().getMagnitude() * 1000;
                    // Columns come back as uri, hotel code, chain URI and chain name, read below
                    // as sp[0] to sp[3]. WKT points are written longitude first, then latitude.
                    // The WHERE tests on sp, h and be drop the rows where those left joins found
                    // nothing, so only hotels bookable via the given supplier remain. A null
                    // mob.disabled counts as enabled, but h.disabled must be explicitly false.
                    // Ordering by distance with LIMIT 150 keeps the 150 nearest hotels.
                    String findServiceProvidersByGPSLocationRadius = "select sp.uri, mob.hotelCode, hc.hotelchainuri,hc.hotelchainname from gpslocator AS gpsl " +
                            "left join location_locator AS ll ON ll.locators_id = gpsl.id " +
                            "left join location AS l ON l.id = ll.location_id " +
                            "left join serviceprovider AS sp ON sp.locationid = l.id " +
                            "left join accommodationprovider AS ap ON ap.id = sp.id " +
                            "left join hotel AS h ON h.hotelid = ap.hotelid " +
                            "left join hotelchain as hc on h.hotelchainid=hc.hotelchainid " +
                            "left join meansofbookinghotel AS mob ON mob.hotelid = h.hotelid " +
                            "left join bookingengine AS be ON be.engineid = mob.bookingengineid " +
                            "where sp.uri is not null and h.disabled = false and be.uniformresourcelocator = ?1 " +
                            "and mob.disabled is not true " +
                            "and ST_DWithin( " +
                            "ST_GeographyFromText('POINT(' || longitude || ' ' || latitude ||')'), " +
                            "ST_GeographyFromText('POINT(" + gpsLocator.getLongitude() + " " + gpsLocator.getLatitude() + ")'), " + radius + " ) " +
                            "ORDER BY ST_Distance(ST_GeographyFromText('POINT(' || longitude || ' ' || latitude ||')')," +
                            "ST_GeographyFromText('POINT(" + gpsLocator.getLongitude() + " " + gpsLocator.getLatitude() + ")')" + ")" +
                            "LIMIT 150;";
                    log.info("Query: " + findServiceProvidersByGPSLocationRadius);
                    Query query = entityManager.createNativeQuery(findServiceProvidersByGPSLocationRadius);
                    // Only the supplier URI is bound as a parameter, while the coordinates and
                    // radius are already part of the SQL text.
                    query.setParameter(1, retrieveHotelBySupplierAndRegionRequest.getSupplier());
                    List<Object[]> serviceProviderList = query.getResultList();
                    log.info("Service Provider Size: " + serviceProviderList.size() + " in " + radius + " radius of " + gpsLocator.getLongitude() + " " + gpsLocator.getLatitude());
                    // No BookingEngine lookup happens on this path, so an unknown supplier simply
                    // yields no rows.
                    for (Object[] sp : serviceProviderList) {
                        ServiceProvider serviceProvider = new ServiceProvider();
                        serviceProvider.setUri((String) sp[0]);

                        //Hotel chains contained within.
                        if ((String) sp[2] != null) {
                            ServiceProvider hotelChain = new ServiceProvider();
                            hotelChain.setUri((String) sp[2]);
                            // Hotel chain Name not null
                            if ((String) sp[3] != null) {
                                hotelChain.setName((String) sp[3]);
                            }
                            serviceProvider.setPartOf(hotelChain);
                        }
                        // The hotel code from the booking link becomes the supplier identifier,
                        // paired with the provider URI.
                        SupplierAccommodationIdentifier supplierAccomodationIdentifier = new SupplierAccommodationIdentifier();
                        supplierAccomodationIdentifier.setSupplier(retrieveHotelBySupplierAndRegionRequest.getSupplier());
                        supplierAccomodationIdentifier.setSupplierIdentifier((String) sp[1]);
                        supplierAccomodationIdentifier.setServiceProvider(serviceProvider);
                        retrieveHotelBySupplierAndRegionResponse.getSupplierAccomodationIdentifier().add(supplierAccomodationIdentifier);
                    }
                } else {
                    throw new RuntimeException("Proximity distance unit" + retrieveHotelBySupplierAndRegionRequest.getProximityLocator().getProximity() + " not yet supported");
                }
            }
        } else {
            BookingEngine bookingEngine = null;
            try {
                // As in the identifier lookup, no match and several matches both end as
                // SupplierDoesNotExist.
                Query queryFindSupplier = entityManager.createNamedQuery("BookingEngine.findByUri");
                queryFindSupplier.setParameter(1, retrieveHotelBySupplierAndRegionRequest.getSupplier());
                bookingEngine = (BookingEngine) queryFindSupplier.getSingleResult();
            } catch (Exception e) {
                throw new SupplierDoesNotExist("Suplier " + retrieveHotelBySupplierAndRegionRequest.getSupplier() + " does not exist", new com.dortanex.transit._2008a.suppliers.accommodation.manager.service.SupplierDoesNotExist());
            }

            RegionLocator region = null;
            try {
                Query queryFindLocation = entityManager.createNamedQuery("RegionLocator.findByRegionUri");
                // The region URI is trimmed for this existence check and for the hotel query.
                queryFindLocation.setParameter(1, retrieveHotelBySupplierAndRegionRequest.getRegion().trim());
                // The result is not read again; this lookup exists so that a missing or ambiguous
                // region raises RegionDoesNotExist before the hotel query runs.
                region = (RegionLocator) queryFindLocation.getSingleResult();
            } catch (Exception e) {
                // The stack trace goes to standard error before the exception is rethrown as a
                // SOAP fault.
                e.printStackTrace();
                throw new RegionDoesNotExist("Region " + retrieveHotelBySupplierAndRegionRequest.getRegion() + " does not exist", new com.dortanex.transit._2008a.suppliers.accommodation.manager.service.RegionDoesNotExist());
            }
            Query queryFindHotelsByRegionLocation = entityManager.createNamedQuery("AccommodationProvider.findByRegionUri");
            queryFindHotelsByRegionLocation.setParameter(1, retrieveHotelBySupplierAndRegionRequest.getRegion().trim());
            // The second parameter limits the providers to those tied to the given supplier.
            queryFindHotelsByRegionLocation.setParameter(2, retrieveHotelBySupplierAndRegionRequest.getSupplier());
            // These are persistence entities, converted below into the SOAP ServiceProvider type
            // carrying only the URI.
            List<entity.ServiceProvider> spList = queryFindHotelsByRegionLocation.getResultList();
            if (spList.size() > 0) {
                RetrieveSupplierAcommodationIdentifierRequest retrieveSupplierAcommodationIdentifierRequest = new RetrieveSupplierAcommodationIdentifierRequest();
                retrieveSupplierAcommodationIdentifierRequest.setSupplier(retrieveHotelBySupplierAndRegionRequest.getSupplier());
                for (entity.ServiceProvider sp : spList) {
                    ServiceProvider serviceProvider = new ServiceProvider();
                    serviceProvider.setUri(sp.getUri());
                    retrieveSupplierAcommodationIdentifierRequest.getServiceProvider().add(serviceProvider);
                }
                // This is a plain call on this instance, so it runs within the current invocation.
                // It looks the booking engine up again, and it silently drops providers whose
                // booking link is missing or ambiguous.
                RetrieveSupplierAccommodationIdentifierResponse retrieveSupplierAccommodationIdentifierResponse = retrieveSupplierSpecificAccommodationIdentifier(retrieveSupplierAcommodationIdentifierRequest);
                retrieveHotelBySupplierAndRegionResponse.getSupplierAccomodationIdentifier().addAll(retrieveSupplierAccommodationIdentifierResponse.getSupplierIdentifier());

            } else {
                List<SupplierAccommodationIdentifier> supplierAccommodationIdentifier = new ArrayList<>();
                retrieveHotelBySupplierAndRegionResponse.getSupplierAccomodationIdentifier().addAll(supplierAccommodationIdentifier);
            }
        }
        return retrieveHotelBySupplierAndRegionResponse;

    }

    /**
     * Unlike the region search, a null proximity locator is not handled here. The count also
     * covers hotels of every booking engine, because the query has no supplier condition.
     */
    @Override
    public CountNumberOfHotelsInProximityToResponse countNumberOfHotelsInProximityToLocator(@WebParam(name = "countNumberOfHotelsInProximityToRequest", targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/accommodation/manager/service", partName = "countNumberOfHotelsInProximityToRequest") CountNumberOfHotelsInProximityToRequest countNumberOfHotelsInProximityToRequest) {
        if (countNumberOfHotelsInProximityToRequest.getProximityLocator().getTo() != null && countNumberOfHotelsInProximityToRequest.getProximityLocator().getTo() instanceof GPSLocator) {
            GPSLocator gpsLocator = (GPSLocator) countNumberOfHotelsInProximityToRequest.getProximityLocator().getTo();
            if (countNumberOfHotelsInProximityToRequest.getProximityLocator().getProximity() != null && countNumberOfHotelsInProximityToRequest.getProximityLocator().getProximity().getUnit().equals(DistanceUnit.KM)) {
                // Kilometres are converted to metres for ST_DWithin, so 1 km becomes 1000.
                double radius = countNumberOfHotelsInProximityToRequest.getProximityLocator().getProximity().getMagnitude() * 1000;
                // Counting DISTINCT sp.uri makes a hotel with several enabled booking links count
                // once. The joins and filters otherwise match the region search, minus the chain
                // join, the ordering and the limit.
                String findServiceProvidersByGPSLocationRadius = "select count(DISTINCT sp.uri)" +
                        "from gpslocator AS gpsl " +
                        "left join location_locator AS ll ON ll.locators_id = gpsl.id " +
                        "left join location AS l ON l.id = ll.location_id " +
                        "left join serviceprovider AS sp ON sp.locationid = l.id " +
                        "left join accommodationprovider AS ap ON ap.id = sp.id " +
                        "left join hotel AS h ON h.hotelid = ap.hotelid " +
                        "left join meansofbookinghotel AS mob ON mob.hotelid = h.hotelid " +
                        "left join bookingengine AS be ON be.engineid = mob.bookingengineid " +
                        "where sp.uri is not null and h.disabled = false and mob.disabled is not true and ST_DWithin( " +
                        "ST_GeographyFromText('POINT(' || longitude || ' ' || latitude ||')'), " +
                        "ST_GeographyFromText('POINT(" + gpsLocator.getLongitude() + " " + gpsLocator.getLatitude() + ")'), " + radius + " ) ;";
                Query query = entityManager.createNativeQuery(findServiceProvidersByGPSLocationRadius);
                CountNumberOfHotelsInProximityToResponse countNumberOfHotelsInProximityToResponse = new CountNumberOfHotelsInProximityToResponse();
                // PostgreSQL's count comes back as a BigInteger, the response's type.
                countNumberOfHotelsInProximityToResponse.setCount((BigInteger) query.getSingleResult());
                return countNumberOfHotelsInProximityToResponse;
            } else {
                // Any non-KM unit, or a missing proximity, ends here.
                throw new RuntimeException("Proximity distance unit" + countNumberOfHotelsInProximityToRequest.getProximityLocator().getProximity() + " not yet supported");
            }
        } else {
            // A null target or a non-GPS target both end here.
            throw new RuntimeException("Unsupported locator we currently only support proximity to a GPSLocator");
        }
    }

    /**
     * The caller owns the returned JDBC Connection and must close it. A second call on the same
     * instance reuses the cached DataSource.
     */
    public Connection getConnection() throws SQLException {
        if (ds == null) {
            try {
                InitialContext ctx = new InitialContext();
                // The JNDI name is resolved against the container's default naming context.
                ds = (DataSource) ctx.lookup("jdbc/pims");

                // The null check covers a lookup that returns null instead of throwing, so callers
                // always see an SQLException either way.
                if (ds == null)
                    throw new SQLException("Could not initialize DataSource in getConnection()");
            } catch (NamingException e) {
                // The NamingException is wrapped so that callers deal with SQLException alone.
                throw new SQLException("Could not initialize DataSource: " + e);
            }
        }
        return ds.getConnection();
    }

    private Connection connection = null;
    private PreparedStatement sqlStatement = null;
}
