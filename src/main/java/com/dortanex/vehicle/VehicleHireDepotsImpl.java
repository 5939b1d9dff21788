/*
 * Exposes a SOAP service that maps vehicle hire depot or location URIs to supplier codes. Both
 * operations take the location code from the URI by removing AVIS_URI, then resolve the supplier
 * URI to a booking engine through findBookingEngine. They run a named query for supplier
 * identifiers matching that engine and those codes, and turn each result back into a depot URI
 * plus supplier code. The single-location operation also filters by service provider, unless
 * isAirport finds the location in the airport depot query.
 */
package com.dortanex.vehicle;

import com.dortanex.bookingEngine.BookingEngineManager;
import com.dortanex.bookingEngine.UnknownBookingEngine;
import com.dortanex.vehicle.hire.depots.GetSupplierCodesForLocationRequest;
import com.dortanex.vehicle.hire.depots.GetSupplierCodesForLocationResponse;
import com.dortanex.vehicle.hire.depots.GetSupplierCodesForVehicleHireDepotsRequest;
import com.dortanex.vehicle.hire.depots.GetSupplierCodesForVehicleHireDepotsResponse;
import com.dortanex.vehicle.hire.depots.VehicleHireDepotSupplierInfo;
import com.dortanex.vehicle.hire.depots.service.soap.UnknownSupplier;
import com.dortanex.vehicle.hire.depots.service.soap.VehicleHireDepots;

import entity.BookingEngine;
import entity.carRental.VehicleHireDepot;
import entity.carRental.VehicleHireSupplierIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@WebService(endpointInterface = "com.dortanex.vehicle.hire.depots.service.soap.VehicleHireDepots", serviceName = "VehicleHireDepotsService", portName = "VehicleHireDepotsSOAP", targetNamespace = "http://dortanex.com/vehicle/hire/depots/service/soap")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@Stateless
@Local(VehicleHireDepots.class)
public class VehicleHireDepotsImpl implements VehicleHireDepots {

    /**
     * Resolves supplier URIs to booking engines; findBookingEngine turns its UnknownBookingEngine
     * into the declared UnknownSupplier fault.
     */
    @Inject
    BookingEngineManager bookingEngineManager;

    @PersistenceContext
    EntityManager entityManager;

    static final String AIRPORT_URI = "http://en.wikipedia.org/wiki/airport/iata/";
    /**
     * Prefix removed from incoming depot and location URIs to get location codes, and put back in
     * front of the stored location code when building response URIs.
     */
    static final String AVIS_URI = "http://www.avis.co.za/location/";

    public GetSupplierCodesForVehicleHireDepotsResponse getSupplierCodesForVehicleHireDepots(GetSupplierCodesForVehicleHireDepotsRequest getSupplierCodesForVehicleHireDepotsRequest) throws UnknownSupplier {
        logger.log(Level.FINE, "getSupplierCodesForVehicleHireDepotsRequest.getSupplierUri(): " + getSupplierCodesForVehicleHireDepotsRequest.getSupplierUri());
        List<String> locationCodes = new ArrayList<>();
        // Each URI adds one code; with no URIs the empty list still goes to the query.
        for (String vehicleHireDepotUri : getSupplierCodesForVehicleHireDepotsRequest.getVehicleHireDepotUri()) {
            logger.log(Level.FINE, "VehicleHireDepotUri: " + vehicleHireDepotUri);
            String code = vehicleHireDepotUri.replace(AVIS_URI, "");
            // replace never returns null, so only a URI that is exactly the prefix, or the prefix
            // plus whitespace, reaches the throw, which is unchecked rather than the declared
            // UnknownSupplier fault.
            if (code==null || code.trim().isEmpty())
                throw new RuntimeException("Unable to determine location code for uri: " + vehicleHireDepotUri);
            locationCodes.add(code);
            logger.log(Level.FINE, "VehicleHireDepotUri code: " + code);
        }
        // A null service provider selects the query that filters by booking engine and location
        // codes only.
        List<VehicleHireSupplierIdentifier> vehicleHireSupplierIdentifiers = findVehicleHireSupplierIdentifiers( getSupplierCodesForVehicleHireDepotsRequest.getSupplierUri(), locationCodes, null);
        GetSupplierCodesForVehicleHireDepotsResponse getSupplierCodesForVehicleHireDepotsResponse = new GetSupplierCodesForVehicleHireDepotsResponse();
        getSupplierCodesForVehicleHireDepotsResponse.getVehicleHireDepotSupplierInfo().addAll(toVehicleHireDepotSupplierInfos(vehicleHireSupplierIdentifiers));
        return getSupplierCodesForVehicleHireDepotsResponse;
    }

    public GetSupplierCodesForLocationResponse getSupplierCodesForLocation(GetSupplierCodesForLocationRequest getSupplierCodesForLocationRequest) throws UnknownSupplier {
        String locationUri = getSupplierCodesForLocationRequest.getLocationUri();
        String locationCode = locationUri.replace(AVIS_URI,"");
        if (locationCode==null || locationCode.trim().isEmpty())
            throw new RuntimeException("Unable to determine location code for uri: " + locationUri);
        // At an airport location the caller's service provider is dropped, so the results are not
        // narrowed to one provider; elsewhere a non-null provider narrows them, and a null one in
        // the request means no narrowing either.
        String serviceProviderUri =  isAirport(locationCode) ? null : getSupplierCodesForLocationRequest.getServiceProviderUri();
        List<String> locationCodes = new ArrayList<>();
        locationCodes.add(locationCode);
        List<VehicleHireSupplierIdentifier> vehicleHireSupplierIdentifiers = findVehicleHireSupplierIdentifiers(getSupplierCodesForLocationRequest.getSupplierUri(), locationCodes, serviceProviderUri);
        GetSupplierCodesForLocationResponse getSupplierCodesForLocationResponse = new GetSupplierCodesForLocationResponse();
        getSupplierCodesForLocationResponse.getVehicleHireDepotSupplierInfo().addAll(toVehicleHireDepotSupplierInfos(vehicleHireSupplierIdentifiers));
        return getSupplierCodesForLocationResponse;
    }

    /**
     * The booking engine lookup runs first, so an unknown supplier fails before any identifier
     * query is built.
     */
    private List<VehicleHireSupplierIdentifier> findVehicleHireSupplierIdentifiers(String supplierUri, List<String> locationCodes, String serviceProviderUri) throws UnknownSupplier {
        BookingEngine bookingEngine = findBookingEngine(supplierUri);
        if (serviceProviderUri!=null) {
            return entityManager.createNamedQuery("VehicleHireSupplierIdentifier.findByBookingEngineLocationCodeAndMerchantUrl",
                    VehicleHireSupplierIdentifier.class).setParameter("bookingEngineId", bookingEngine.getEngineID()).setParameter("locationCodes", locationCodes).
                    setParameter("merchantUrl", serviceProviderUri).getResultList();
        }
        return entityManager.createNamedQuery("VehicleHireSupplierIdentifier.findByBookingEngineAndLocationCode",
                VehicleHireSupplierIdentifier.class).setParameter("bookingEngineId", bookingEngine.getEngineID()).setParameter("locationCodes", locationCodes).getResultList();
    }

    /**
     * Any depot row returned by the airport query for this code makes it an airport; the full list
     * is loaded just to test for emptiness.
     */
    private boolean isAirport(String locationCode) {
        List<VehicleHireDepot> vehicleHireDepots = entityManager.createNamedQuery("VehicleHireDepot.findAirportLocationByCode",
                VehicleHireDepot.class).setParameter(1, locationCode).getResultList();
        return !vehicleHireDepots.isEmpty();
    }

    /**
     * The caught exception is kept as the cause of the SOAP fault so the lookup failure stays
     * traceable.
     */
    private BookingEngine findBookingEngine(String supplierUri) throws UnknownSupplier {
        try {
            return  bookingEngineManager.findBookingEngine(supplierUri);
        } catch (UnknownBookingEngine unknownBookingEngine) {
            throw new UnknownSupplier( "Unknown supplier " + supplierUri,
                    new com.dortanex.vehicle.hire.depots.service.UnknownSupplier(),unknownBookingEngine);
        }
    }

    private List<VehicleHireDepotSupplierInfo> toVehicleHireDepotSupplierInfos(List<VehicleHireSupplierIdentifier> vehicleHireSupplierIdentifiers) {
        List<VehicleHireDepotSupplierInfo> vehicleHireDepotSupplierInfos = new ArrayList<>();
        for (VehicleHireSupplierIdentifier vehicleHireSupplierIdentifier : vehicleHireSupplierIdentifiers) {
            VehicleHireDepot vehicleHireDepot = vehicleHireSupplierIdentifier.getVehicleHireDepot();
            String locationCode = vehicleHireDepot.getLocationCode();
            VehicleHireDepotSupplierInfo vehicleHireDepotSupplierInfo = new VehicleHireDepotSupplierInfo();
            vehicleHireDepotSupplierInfo.setSupplierCode(vehicleHireSupplierIdentifier.getSupplierCode());
            vehicleHireDepotSupplierInfo.setVehicleHireDepotUri(AVIS_URI + locationCode);
            vehicleHireDepotSupplierInfos.add(vehicleHireDepotSupplierInfo);
        }
        return vehicleHireDepotSupplierInfos;
    }

    private static final Logger logger = Logger.getLogger(VehicleHireDepotsImpl.class.getName());
}
