/*
 * Declares the local EJB contract for hotel and accommodation work. It covers hotel and region
 * lookups, booking, merging and cancelling accommodation on trips, provider search and upkeep,
 * admin creation and update of hotels, and emailing hotel vouchers. The interface holds no state
 * or logic: callers in the same application reach an implementation through the container, and
 * every behaviour lies there. Many methods declare plain Exception, so callers must catch or
 * rethrow it. Others declare specific checked types or none, and each call site has to match the
 * method it uses.
 */
package session.service;

import com.dortanex.accommodationprovider.AccommodationProviderNotFoundException;
import com.dortanex.hotel.EmailHotelVouchersRequest;
import com.dortanex.hotel.EmailHotelVouchersResponse;
import com.dortanex.region.RegionSearchResult;

import dataTransferObject.accommodation.AccommodationDTO;

import entity.BookingEngine;
import entity.PaymentMechanism;
import entity.Region;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.HotelChain;
import entity.accommodation.MeansOfBookingHotel;
import entity.location.GPSLocator;
import entity.location.RegionLocator;

import java.util.Collection;
import java.util.List;

import javax.ejb.Local;

import session.service.exceptions.UnknownHotelException;

import utility.HotelImageObject;
import utility.RegionObject;

/**
 * Because this is a local business interface, arguments and results pass by reference. Entities
 * handed in or returned are therefore the same objects the caller holds.
 */
@Local
public interface HotelServiceLocal {

    List<Hotel> findHotelsByRegiodId(Long regionId);

    /**
     * Unlike the plain region lookup above, this variant declares Exception, so the two cannot be
     * swapped at a call site without adding handling.
     */
    List<Hotel> findHotelsByRegiodIdRecursive(Long regionId) throws Exception;

    List<MeansOfBookingHotel> getMeansOfBookingForHotel(Long hotelId) throws Exception;

    BookingEngine getBookingEngineById(Long id);
    
    List<Region> getHotelRegionsHierarchy(Long currentRegiodId);
    
    Accommodation bookHotel(Accommodation accommodation) throws Exception;
    
    List<Accommodation> findAccommodationByTripId(Long trip_id);
    
    /**
     * This overload adds a Boolean showCancelled argument. The one-argument form above leaves that
     * choice to the implementation.
     */
    List<Accommodation> findAccommodationByTripId(Long trip_id, Boolean showCancelled);
    
    List<AccommodationDTO> findAccommodationDTOByTripId(Long trip_Id);
    
    /**
     * Because it is marked deprecated, callers that compile against it get a warning. It is still
     * part of the contract, and every implementation must provide it.
     */
    @Deprecated
    Accommodation findAccommodationById(Long id);
    
    void markAccommodationAsCancelled(Accommodation accommodation);
    
    List<PaymentMechanism> getPaymentMechanism();
    
    PaymentMechanism getPaymentMechanismObject(Long id) throws Exception;
    
    Accommodation mergeAccommodation(Accommodation accommodation) throws Exception;
    
    /**
     * Declares a checked provider-not-found exception, while the by-URI provider lookups further
     * down declare none.
     */
    AccommodationProvider getAccommodationProviderDetails(Long hotelId) throws AccommodationProviderNotFoundException;
    
    void addRegionDetails(RegionObject regionObject, List<AccommodationProvider> listOfAccommodationProviders) throws Exception;
    
    List<Hotel> findAllHotels() throws Exception;
    
    List<RegionLocator> findAllRegionsByUri();
    
    void createHotelAdminInterface(Hotel hotel, GPSLocator gpsLocator,  List<RegionLocator> regions, String hotelDesc, String vendorCodeforHotel, List<HotelImageObject> images) throws Exception;

    void updateHotelDetailsAdminInterface (Hotel hotel, String description, String vendorCodeForHotel, List<RegionLocator> regions, String phoneNumber, String email, String fax, List<HotelImageObject> images) throws Exception;
            
    List<AccommodationProvider> searchAccommodationProvdersByName( String providerName);
    
    List<AccommodationProvider> searchAccommodationProvdersByNameOffline( String providerName);
    
    /**
     * Callers must handle the declared UnknownHotelException when a provider URI is looked up this
     * way.
     */
    AccommodationProvider getHotelServiceProviderByUri(String providerUri) throws UnknownHotelException ;
            
    List<Hotel> searchHotelByName(String searchPattern);

    AccommodationProvider getAccommodationProviderDetailsByHotelUri(String uri);

    List<String> getActiveAccommodationProviders(String status);

    /**
     * Searches by reservation number, provider URI and company URI, with a default trip id as the
     * last argument, and returns a collection rather than a list.
     */
    Collection<Accommodation> findAccommodationReservationOnATrip(String reservationNumber, String providerUri, String companyUri, Long DefaultTripID) throws Exception;

    AccommodationProvider getAccommodationProviderDetailsByHotelUriAndMob(String accommodationProviderUri);

    Boolean checkIfReservationNumberOnATrip(String bookingRefNumber, Long tripId, Long hotelBookingId);

    void updateAccommodationProvider(AccommodationProvider provider, GPSLocator locator);

    void updateMob(MeansOfBookingHotel aMeansOfBooking);

    AccommodationProvider createAccommodationProvider(AccommodationProvider provider, GPSLocator locator);
    

    /**
     * getHotelRegions - returns all regions that have hotels
     * @return
     * @throws Exception 
     */
    List<Region> getHotelRegions() throws Exception ;
    
    /**
     * getHotelChains - returns all hotel chains in the system
     * @return
     * @throws Exception 
     */
    List<HotelChain> getHotelChains() throws Exception;

    /**
     * getHotelByHotelId - An operation to search by Hotel Primary Key
     *
     * @param hotelId - Primary Key
     * @return the hotel
     * @throws Exception -unable to process request
     */
    Hotel getHotelByHotelId(long hotelId) throws Exception;

    /**
     * A no-argument overload next to the maxResults variant below. How many results this form
     * returns is left to the implementation.
     */
    FindAccomodationProvidersThatNeedAttentionResponse findAccomodationProvidersThatNeedAttention();
    
    /**
     * Finds accommodation providers that need attention.
     * 
     * @param maxResults the maximum number of results allowed in the returned response.
     * @return the response.
     */
    FindAccomodationProvidersThatNeedAttentionResponse findAccomodationProvidersThatNeedAttention(int maxResults);

    List<AccommodationProvider> findAllAccommodationProviders() throws Exception;

    /**
     * Find all hotel accommodations within the given region.
     * 
     * @param accommodationRegionURI The region uri.
     * @return The list of hotels
     * @throws Exception if there is a problem
     */
    List<RegionSearchResult> findAllAccommodationByRegion(String accommodationRegionURI) throws Exception;
    
    /**
     * Interface methods are implicitly public, so this modifier has no effect.
     */
    public void cleanHotelPhoneNumbers();
    
    
    /**
     * UnknownTrip is not imported, so it resolves to a type in this same package.
     */
    EmailHotelVouchersResponse emailHotelVoucherToHotel(EmailHotelVouchersRequest request) throws UnknownTrip;
}
