/*
 * Serves a SOAP directory of accommodation providers with two operations: information for a list
 * of provider URIs, and a search by hotel name. For information, each URI is resolved through
 * HotelServiceLocal, and the provider's hotel entity is mapped into the response types: telephone,
 * mobile and fax numbers, e-mail, address, GPS points, rating and chain. The name search instead
 * runs a named JPA query through the entity manager. It turns each match into a short name entry
 * with a city and province label. The two operations share only the injected hotel service and
 * entity manager, which the container supplies or the public setters set.
 */
package com.dortanex.services.serviceprovider.directory;

import com.dortanex.serviceprovider.directory.SearchServiceProviderByNameRequest;
import com.dortanex.serviceprovider.directory.SearchServiceProviderByNameResponse;
import com.dortanex.serviceprovider.directory.ServiceProviderInfo;
import com.dortanex.serviceprovider.directory.ServiceProviderInformationRequest;
import com.dortanex.serviceprovider.directory.ServiceProviderInformationResponse;
import com.dortanex.serviceprovider.directory.ServiceProviderName;
import com.dortanex.serviceprovider.directory.servicesoap.ServiceProviderDirectory;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Rating;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.contact.Facsimile;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.transit._2008a.location.NamedAddress;

import entity.AddressDetail;
import entity.ContactDetail;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.location.GPSLocator;
import entity.location.Locator;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.service.HotelServiceLocal;

@WebService(endpointInterface = "com.dortanex.serviceprovider.directory.servicesoap.ServiceProviderDirectory", serviceName = "ServiceProviderDirectoryService", portName = "SOAP", targetNamespace = "http://dortanex.com/serviceprovider/directory/servicesoap")
@Stateless
@Local(ServiceProviderDirectory.class)
public class ServiceProviderDirectoryImpl implements ServiceProviderDirectory {

    Logger logger = Logger.getLogger(ServiceProviderDirectoryImpl.class);
    
    @PersistenceContext
    EntityManager entityManager;
	
	@EJB
    private HotelServiceLocal hotelServiceLocal;
	
	       
	/**
	 * Default constructor
	 */
	public ServiceProviderDirectoryImpl() {
		
	}




	@Override
	public ServiceProviderInformationResponse getServiceProviderInformation(
			ServiceProviderInformationRequest serviceProviderInfoRQ) {
		
		ServiceProviderInformationResponse serviceProviderInfoRS = new ServiceProviderInformationResponse();
		
		// A null or empty URI list yields an empty response; otherwise the response gets exactly
		// one entry per URI, in request order, duplicates included.
		List<String> serviceProviderUris = serviceProviderInfoRQ.getUri();
		
		//if service provider uris were sent
		if(serviceProviderUris != null && !serviceProviderUris.isEmpty()) {
			
			
			for(String serviceProviderUri : serviceProviderUris) {
				
				AccommodationProvider accommodationProvider = null;
				
				// Any exception from the lookup is treated the same as "not found", so one failed
				// lookup never stops the remaining URIs.
				try{
										
					accommodationProvider = this.hotelServiceLocal.getHotelServiceProviderByUri(serviceProviderUri);
					
				} catch(Exception e){
					accommodationProvider = null;
				}
				
				if(accommodationProvider != null) {
					//Build service provider information for hotel
					ServiceProviderInfo hotelServiceProviderInfo = getHotelServiceProviderInformation(accommodationProvider);
					serviceProviderInfoRS.getServiceProviderInfo().add(hotelServiceProviderInfo);
					
				} else {
					//serviceProviderUri not linked with any service provider
					ServiceProviderInfo serviceProviderInfo = new ServiceProviderInfo();
					// Unknown URIs are echoed back with only the provider URI set, so the caller
					// can still pair every entry with its request.
					serviceProviderInfo.setServiceProvider(serviceProviderUri);
					serviceProviderInfoRS.getServiceProviderInfo().add(serviceProviderInfo);
				}
				
			}
			
		}
		
		return serviceProviderInfoRS;
	}


	/**
	 * Creates a {@link Hotel ServiceProviderInfo} for the given {@link AccommodationProvider} 
	 * @param accommodationProvider Accommodation Provider
	 * @return {@link Hotel ServiceProviderInfo} for the given {@link AccommodationProvider}
	 */
	private ServiceProviderInfo getHotelServiceProviderInformation(AccommodationProvider accommodationProvider) {
		
		ServiceProviderInfo hotelServiceProviderInfo = new ServiceProviderInfo();
		
		// The hotel is dereferenced without a null check, so the provider passed in must have one.
		Hotel hotel = accommodationProvider.getHotel();
		
		hotelServiceProviderInfo.setServiceProvider(accommodationProvider.getUri());
		hotelServiceProviderInfo.setName(hotel.getHotelName());
		hotelServiceProviderInfo.setDescription(hotel.getHotelDescription());
		
		// **** Contact Detail ****
		ContactDetail contactDetail = hotel.getContactDetail();
		// Without contact details no phone, e-mail or address is produced, and the address block
		// below is skipped too, so no location, not even GPS points, is set.
		if(contactDetail != null) {
			/**Telephone*/
			String phone = contactDetail.getPhone();
			if(phone != null && !phone.trim().equals("")) {
				//keep only digits
				phone = phone.replaceAll("[^\\d]", "");
				// Numbers with fewer than 10 digits after stripping are dropped silently; the
				// minimum also keeps the substring calls in range, leaving at least 8 digits after
				// a leading 27 is removed.
				if(phone.length() > 9) {//at least 10 digits
					
					Telephone transITPhone = new Telephone();
					
					int lengthOfAreaCode = 3;
					// Example: "+27 21 123 4567" strips to 27211234567; 27 becomes the country
					// code, leaving 211234567, split into area code 21 and local number 1234567.
					// Without the prefix, 0211234567 gives area code 021 and local 1234567.
					if(phone.startsWith("27")) {
						transITPhone.setCountryCode("27");
						// replaceFirst removes the first 27, which is the leading one because
						// startsWith just matched.
						phone = phone.replaceFirst("27", "");
						lengthOfAreaCode = 2;
					}
					
					transITPhone.setAreaCode(phone.substring(0, lengthOfAreaCode ));
					transITPhone.setLocalNumber(phone.substring(lengthOfAreaCode));
					
					hotelServiceProviderInfo.getContact().add(transITPhone);
				}
			}
			
			/**Mobile*/
			String mobile = contactDetail.getMobile();
			if(mobile != null && !mobile.trim().equals("")) {
				//keep only digits
				mobile = mobile.replaceAll("[^\\d]", "");
				if(mobile.length() > 9) {//at least 10 digits
										
					Telephone transITMobile = new Telephone();
					// The mobile uses the same digit cleanup and split as the telephone; only this
					// role sets it apart in the contact list.
					transITMobile.setRole("http://en.wikipedia.org/wiki/Mobile_device");
					
					
					int lengthOfAreaCode = 3;
					if(mobile.startsWith("27")) {
						transITMobile.setCountryCode("27");
						mobile = mobile.replaceFirst("27", "");
						lengthOfAreaCode = 2;
					}
					
					transITMobile.setAreaCode(mobile.substring(0, lengthOfAreaCode ));
					transITMobile.setLocalNumber(mobile.substring(lengthOfAreaCode));
					
					hotelServiceProviderInfo.getContact().add(transITMobile);
				}
			}
			
			
			/**Fax*/
			String facsimile = contactDetail.getFax();
			if(facsimile != null && !facsimile.trim().equals("")) {
				//keep only digits
				facsimile = facsimile.replaceAll("[^\\d]", "");
				if(facsimile.length() > 9) {//at least 10 digits
					
					// Same digit cleanup, 10-digit minimum and country-code split as the
					// telephone, but built as a Facsimile.
					Facsimile transITFacsimile = new Facsimile();
					
					
					int lengthOfAreaCode = 3;
					if(facsimile.startsWith("27")) {
						transITFacsimile.setCountryCode("27");
						facsimile = facsimile.replaceFirst("27", "");
						lengthOfAreaCode = 2;
					}
					
					transITFacsimile.setAreaCode(facsimile.substring(0, lengthOfAreaCode ));
					transITFacsimile.setLocalNumber(facsimile.substring(lengthOfAreaCode));
					
					hotelServiceProviderInfo.getContact().add(transITFacsimile);
				}
			}
			
			
			/**Email*/
			String email = contactDetail.getEmail();
			if(email != null && !email.trim().equals("")) {
				
				EMail transITEMail = new EMail();
				// The e-mail is lowercased but not otherwise checked; blank or whitespace-only
				// values were skipped above.
				transITEMail.setAddress(email.toLowerCase());
				
				hotelServiceProviderInfo.getContact().add(transITEMail);
			}
		}
		
		/**Address*/
		AddressDetail addressDetail = contactDetail != null ? contactDetail.getAddressDetail() : null;
		// The location is built only from an address, so GPS locators of a provider without an
		// address detail never reach the response.
		if(addressDetail != null){
		   
		   NamedAddress namedAddress = new NamedAddress();
		   
		   namedAddress.setStreet(addressDetail.getAddress());
		   namedAddress.setLocale(addressDetail.getCityName());
		   namedAddress.setStateOrProvince(addressDetail.getProvince());
		   
		   // The country is written only when its name is non-blank, yet the value written is the
		   // country code, not the name.
		   if(	addressDetail.getCountry() != null && 
				addressDetail.getCountry().getName() != null &&
				!addressDetail.getCountry().getName().trim().equals("")) {
		       namedAddress.setCountry(addressDetail.getCountry().getCountry_code());
		   }
		   
		   Location location = new Location();
		   
		   // The named address always comes first among the locators, followed by any GPS points.
		   location.getLocator().add(namedAddress);
			
			
		   /**GPSLocations*/
		   entity.location.Location loc = accommodationProvider.getLocation();
		   if(loc != null && !loc.getLocators().isEmpty()){
			   for(Locator locator : loc.getLocators()){
				   // Only GPSLocator instances are converted; any other locator kind is ignored.
				   if(locator instanceof GPSLocator){
					   // A locator whose conversion throws, for example a null coordinate on
					   // doubleValue, is skipped while the remaining locators are still added.
					   try{
						   GPSLocator gpsLoc = (GPSLocator)locator;
		  
						   com.dortanex.transit._2008a.location.GPSLocator transITGPSLoc = new com.dortanex.transit._2008a.location.GPSLocator();
						   transITGPSLoc.setLatitude(gpsLoc.getLatitude().doubleValue());
						   transITGPSLoc.setLongitude(gpsLoc.getLongitude().doubleValue());
					   
						   location.getLocator().add(transITGPSLoc);
					   } catch (Exception e) {
						   //do nothing
					   }
					
				   }
			   }
		   };
		
		   hotelServiceProviderInfo.setLocation(location);
		};
	   
		/**Rating*/
		String rating = hotel.getRating();
	    // A rating that does not parse as a number, such as "4 stars", makes new Double throw and
	    // is left out; "4" becomes 4.0.
	    if(rating != null && !rating.trim().equals("")){
	       try{
	    	  Rating transITRating = new Rating();
	    	  transITRating.setRatingScheme("http://en.wikipedia.org/wiki/Tourist_Grading_Council_of_South_Africa");
	    	  transITRating.setRating(new Double(rating));
	    	  
	    	  hotelServiceProviderInfo.getRating().add(transITRating);
	       }catch (Exception e) {
			//do nothing
	       }
	    	  
	    };
	    
	    // The chain URI is copied only when it is neither null nor empty.
	    if(		hotel.getHotelChain() != null && 
	    		hotel.getHotelChain().getHotelChainURI() != null &&
	    		!hotel.getHotelChain().getHotelChainURI().isEmpty()) {
	    	hotelServiceProviderInfo.setPartOf(hotel.getHotelChain().getHotelChainURI());
	    };
		
		return hotelServiceProviderInfo;
	}

	/**
	 * Setter injection of the same hotel service the field receives, so it can also be replaced
	 * directly.
	 */
	@EJB
	public void setHotelServiceLocal(HotelServiceLocal hotelServiceLocal) {
		this.hotelServiceLocal = hotelServiceLocal;
	}

	@Override
	public SearchServiceProviderByNameResponse searchServiceProviderByName(
			SearchServiceProviderByNameRequest searchServiceProviderByNameRequest) {
		
		
		SearchServiceProviderByNameResponse response = new SearchServiceProviderByNameResponse();
		
		// Missing search text, or text shorter than two characters after trimming, returns an
		// empty response without querying.
		if(searchServiceProviderByNameRequest == null || searchServiceProviderByNameRequest.getSearchText() == null ||
				searchServiceProviderByNameRequest.getSearchText().trim().length() < 2) {
			//If no or too short search text is supplied
			return response;
		}
		
		// **** Find hotels ****
		Query queryAccommProv = this.entityManager.createNamedQuery("AccommodationProvider.findByHotelName");
		// The text is lowercased and trimmed and bound to positional parameter 1; how it matches
		// hotel names is defined by the named query.
		queryAccommProv.setParameter(1, searchServiceProviderByNameRequest.getSearchText().toLowerCase().trim());
		@SuppressWarnings("unchecked")
		List<AccommodationProvider> accomProv = queryAccommProv.getResultList();
				
		for(AccommodationProvider a : accomProv){
			// Matches without a hotel or without a hotel name are left out of the response.
			if(a.getHotel() != null && a.getHotel().getHotelName() != null){
					ServiceProviderName n = new ServiceProviderName();
					n.setUri(a.getUri());
					n.setName(a.getHotel().getHotelName());
					n.setLocationHint(getLabelFromAccommodationProvider(a.getHotel()));
					
					// Unlike the information mapping, an empty chain URI is still copied here as
					// long as it is not null.
					if(		a.getHotel().getHotelChain() != null && 
				    		a.getHotel().getHotelChain().getHotelChainURI() != null ) {
				    	n.setPartOf(a.getHotel().getHotelChain().getHotelChainURI());
				    };
					
					response.getServiceProviderName().add(n);
			}
		}
		
		return response;
	}
	
	/**
	 * Builds the hotel name followed by its non-null city and province in parentheses, e.g. "Lodge
	 * (Riverton, North)", "Lodge (Riverton)", or just "Lodge" when neither is set or there is no
	 * address.
	 */
	private String getLabelFromAccommodationProvider(Hotel hotel) {
		
    	String label = hotel.getHotelName();
    	
    	if(hotel.getContactDetail() != null && hotel.getContactDetail().getAddressDetail() != null){
    		AddressDetail addressDetail = hotel.getContactDetail().getAddressDetail();
    		
    		List<String> components = new ArrayList<String>();
    		
    		if(addressDetail.getCityName() != null) components.add(addressDetail.getCityName());
    		
    		if(addressDetail.getProvince() != null) components.add(addressDetail.getProvince());
    		
    		if(!components.isEmpty()){
    			label +=" (";
    		
    			for(int i=0;i<components.size();i++){
	    			// A comma separator goes before every component but the first.
	    			if(i>0) label +=", ";
	    			label+=components.get(i);
    			}

    			label +=")";
    		}	
    	}
    	
		return label;
	}
	

	/**
	 * Lets the entity manager be supplied directly instead of through persistence-context
	 * injection; being final, subclasses cannot override it.
	 */
	public final void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

}
