/*
 * Local stateless facade over the hotel service, exposing hotel, region, chain, payment and
 * accommodation operations. All methods but getHotel delegate to the injected service; getHotel
 * reads the entity straight from the persistence context. Several methods replace any failure with
 * a new bare Exception, some rethrow the original, and the provider and region lookups walk lazy
 * collections before returning so callers get them already loaded.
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
import entity.location.Locator;
import entity.location.RegionLocator;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

import session.service.HotelServiceLocal;

import utility.HotelImageObject;
import utility.RegionObject;

/**
 * The session facade that serves as an interface
 * between the client(s) and the hotel session 
 * beans. 
 */
@Stateless
@Local(HotelFacadeLocal.class)
public class HotelFacadeBean implements HotelFacadeLocal {

    Logger logger = Logger.getLogger(HotelFacadeBean.class);
    @Inject
    HotelServiceLocal hotelService;
    
    /**
     * Used only by getHotel.
     */
    @PersistenceContext
    EntityManager em;


    
    /**
     * It gets a hotel for with the id passed
     * 
     * @param hotelId Hotel identifier
     * @return Hotel object
     */
    @Override
    public Hotel getHotel(Long hotelId) {
        // em.find returns null for an unknown id and throws IllegalArgumentException for a null
        // id; both cases end with null returned here, the second after a printed trace.
        Hotel hotel = null;
        try {
            hotel = em.find(Hotel.class, hotelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hotel;
    }
    

    /**
     * 
     * It returns the list of means of booking for the hotel passed
     * 
     */
    @Override
    public List<MeansOfBookingHotel> getMeansOfBookingForHotel(Long hotelId) throws Exception {

        // The original exception is printed, then replaced by a new Exception with no message or
        // cause, so callers learn only that the lookup failed.
        try {
            return hotelService.getMeansOfBookingForHotel(hotelId);
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new Exception();
        }
    }
    
    
    /**
     * Returns all the hotels belonging to the given region
     * 
     */
    @Override
    public List<Hotel> findHotelsByRegiodIdRecursive(Long regiondId) throws Exception {
        
        // Here the original exception is not even printed before a bare Exception replaces it;
        // getHotelRegions, getHotelChains, findAccommodationById and markAccommodationAsCancelled
        // work the same way.
        try {
            return hotelService.findHotelsByRegiodIdRecursive(regiondId);
        } catch (Exception exception) {
            throw new Exception();
        }
    }
    
    /**
     * Gets all the hotel regions
     * 
     */
    @Override
    public List<Region> getHotelRegions() throws Exception {

        try {
            return hotelService.getHotelRegions();
        } catch (Exception exception) {
            throw new Exception();
        }
    }
    
    
    /**
     * Returns all the hotel chains
     * 
     */
    @Override
    public List<HotelChain> getHotelChains() throws Exception {

        try {
            return hotelService.getHotelChains();
            
        } catch (Exception exception) {
            throw new Exception();
        }
    }
    
    /**
     * It books the accommodation passed
     * 
     */
    @Override
    public Accommodation bookHotel(Accommodation accommodation) throws Exception {
        
        // No try block: any failure from the service reaches the caller as thrown, and the payment
        // and merge methods below pass through the same way.
        return hotelService.bookHotel(accommodation);
        
    }
    
    
    /**
     * 
     * It retrieves an accommodation with a given identifier
     */
    @Override
    public Accommodation findAccommodationById(Long accomId) throws Exception{
        
        try {
            return hotelService.findAccommodationById(accomId);
        } catch (Exception exception) {
            throw new Exception();
        }
    }
    
    /**
     * 
     * It marks an accommodation as cancelled
     */
    @Override
    public void markAccommodationAsCancelled(Accommodation accommodation) throws Exception{
        
        try {
            hotelService.markAccommodationAsCancelled(accommodation);
        } catch (Exception exception) {
            throw new Exception(); 
        }
    }
    
    
	@Override
	public List<PaymentMechanism> getPaymentMechanism() throws Exception {
		
		return hotelService.getPaymentMechanism();
		
	}

	@Override
	public PaymentMechanism getPaymentMechanismObject(Long paymentMechanismId)
			throws Exception {
		
		return hotelService.getPaymentMechanismObject(paymentMechanismId);
	}
	
	@Override
	public Accommodation mergeAccommodation(
			Accommodation accommodationObject) throws Exception {
		
		return hotelService.mergeAccommodation
				(accommodationObject);
	}

	@Override
	public AccommodationProvider getAccommodationProviderDetails(
			Long hotelId) throws Exception {
		
	
		// Stays null if the service call throws, so this method can still return null after
		// printing the trace.
		AccommodationProvider accommodationProvider =null;
				
		try{
			accommodationProvider = hotelService.getAccommodationProviderDetails(hotelId);
			// A null from the service becomes a new, empty AccommodationProvider, so callers
			// receive an object when no provider is found.
			if(accommodationProvider!=null)
			{
				if(accommodationProvider.getLocation()!=null)
				{
						// touch the locators so they are loaded before returning
						accommodationProvider.getLocation().getLocators();
						// Iterating the locators, not just calling the getter, makes the
						// collection fetch its elements before the provider leaves this call; the
						// loop body does nothing.
						for(Locator locator : accommodationProvider.getLocation().getLocators()){
							
						}
				}
			
			
		
		}
			else
			{
				accommodationProvider = new AccommodationProvider();
			}
	}
	catch(Exception e)
	{
		// If the locator walk throws, the provider already fetched is still returned after the
		// trace is printed.
		e.printStackTrace();
	}
	
		return accommodationProvider;
		
	}
	
	
	@Override
	public void addRegionDetails(RegionObject regionObject, 
			List<AccommodationProvider> accommodationProvidersList)
			throws Exception {
		
		// Failures are printed and then passed on to the caller.
		try{
			hotelService.addRegionDetails
			(regionObject,accommodationProvidersList);
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		
	}

	@Override
	public List<Hotel> findAllHotels()	throws Exception {
		
		// Failures are printed and then passed on to the caller.
		List<Hotel> hotels = new ArrayList<Hotel>();
		
		try
		{
			hotels = hotelService.findAllHotels();
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		
		return hotels;
		
	}
	
	@Override
	public List<RegionLocator> findAllRegionsByUri()
			throws Exception {
		
		// Starts empty so a failing service call returns an empty list; a null from the service is
		// returned unchanged.
		List<RegionLocator> regions = new ArrayList<RegionLocator>();
		
		try {
			regions = hotelService.findAllRegionsByUri();
			
			if(regions!=null)
			{
				for(RegionLocator regionLocator : regions)
				{
					// touch the GPS locators so they are loaded before returning
					regionLocator.getGpsLocators();
					// Empty loop forces each region's GPS locator collection to be fetched before
					// the list is returned.
					for(GPSLocator locator : regionLocator.getGpsLocators()){
						
					}
				}
			}
		
		}
		catch(Exception e)
		{
			// A failure during the walk still returns the list already fetched, after printing the
			// trace.
			e.printStackTrace();
		}
		return regions;
	}

	@Override
	public void createHotelAdminInterface(Hotel hotel, GPSLocator gpslocator,
			List<RegionLocator> regions, String bookingEngineName,String bookingEngineCode,
			List<HotelImageObject> hotelImage)
			throws Exception {
		
		try {
			hotelService.createHotelAdminInterface
			(hotel, gpslocator, regions, bookingEngineName,bookingEngineCode,hotelImage);
		} 
		
		catch (Exception exception) {
			exception.printStackTrace();
			// The original is printed and then replaced by a bare Exception without cause.
			throw new Exception();
		}
	}

	@Override
	public void updateHotelDetailsAdminInterface(Hotel hotel,
			String latitude, String longitude, List<RegionLocator> regions,
			String googleMapLocator,String bookingEngineName,String bookingEngineCode, List<HotelImageObject> hotelImagesList)
			throws Exception {
		
		try{
			hotelService.updateHotelDetailsAdminInterface(hotel, latitude, 
					longitude, regions, googleMapLocator,bookingEngineName,bookingEngineCode,hotelImagesList);
		}
		
		catch(Exception exception)
		{
			// The original exception is dropped without printing; callers get a bare Exception.
			throw new Exception();
		}
		
	}

    @Override
    public AccommodationProvider getAccommodationProviderDetailsByHotelUri(String hotelUri) {
        // Declares no checked exception, so only unchecked failures from the service can reach the
        // caller, unchanged.
        return hotelService.getAccommodationProviderDetailsByHotelUri(hotelUri);
    }

}
