/*
 * Local contract for the hotel facade: hotel, region and chain lookups, booking, cancelling and
 * merging accommodations, payment mechanisms, provider and region-locator reads, and hotel admin
 * create and update.
 */
package session.facade;

import entity.PaymentMechanism;
import entity.Region;
import entity.accommodation.Accommodation;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.HotelChain;
import entity.accommodation.MeansOfBookingHotel;
import entity.location.GPSLocator;
import entity.location.RegionLocator;

import java.util.List;

import javax.ejb.Local;

import utility.HotelImageObject;
import utility.RegionObject;

@Local
public interface HotelFacadeLocal {
    List<MeansOfBookingHotel> getMeansOfBookingForHotel(Long hotelId) throws Exception;

    List<Region> getHotelRegions() throws Exception;

    List<HotelChain> getHotelChains() throws Exception;

    /**
     * One of two methods here without a throws clause, along with
     * getAccommodationProviderDetailsByHotelUri; all others declare Exception.
     */
    Hotel getHotel(Long hotelId);

    List<Hotel> findHotelsByRegiodIdRecursive(Long regiondId) throws Exception;

    Accommodation bookHotel(Accommodation accommodation) throws Exception;

    Accommodation findAccommodationById(Long accomId) throws Exception;

    void markAccommodationAsCancelled(Accommodation accommodation) throws Exception;

    List<PaymentMechanism> getPaymentMechanism() throws Exception;

    PaymentMechanism getPaymentMechanismObject(Long paymentMechanismId)
            throws Exception;

    Accommodation mergeAccommodation(Accommodation accommodationObject)
            throws Exception;

    AccommodationProvider getAccommodationProviderDetails(Long hotelId)
            throws Exception;

    void addRegionDetails(RegionObject regionObject,
                          List<AccommodationProvider> accommodationProvidersList)
            throws Exception;

    List<Hotel> findAllHotels() throws Exception;

    List<RegionLocator> findAllRegionsByUri() throws Exception;

    /**
     * Takes the position as a GPSLocator, whereas the update method below takes latitude and
     * longitude as strings plus a separate map locator string.
     */
    void createHotelAdminInterface(Hotel hotel, GPSLocator gpslocator,
                                   List<RegionLocator> regions, String bookingEngineName,String bookingEngineCode,
                                   List<HotelImageObject> hotelImage) throws Exception;

    void updateHotelDetailsAdminInterface(Hotel hotel, String latitude,
                                          String longitude, List<RegionLocator> regions,
                                          String googleMapLocator,String bookingEngineName,String bookingEngineCode, List<HotelImageObject> hotelImagesList)
            throws Exception;

    AccommodationProvider getAccommodationProviderDetailsByHotelUri(String hotelUri);
}
