/*
 * Builds a TransIT Accomodation from a corporate Accommodation entity. transformAccomodation fills
 * the id, the confirmation number, the room facility, the time frame, the rating, the service
 * provider, the location and the participants by calling the static helpers in turn. Each helper
 * reads only its arguments and walks the entity's hotel getters, checking every step for null, and
 * returns null or a partly filled object when data is absent. Travellers are mapped by the person
 * transformer, which must be injected or set before transformAccomodation runs, or that call
 * throws a NullPointerException.
 */
package com.dortanex.transit.transformation.accommodation;

import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Locator;
import com.dortanex.transit._2008a.Rating;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.accommodation.Room;
import com.dortanex.transit._2008a.contact.CommunicationChannel;
import com.dortanex.transit._2008a.contact.Facsimile;
import com.dortanex.transit._2008a.contact.Telephone;
import com.dortanex.transit._2008a.location.NamedAddress;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit.transformation.communicationChannel.CommunicationChannelHelper;
import com.dortanex.transit.transformation.person.CorporatePersonToTransITTransformer;
import com.dortanex.transit.transformation.person.GenerateTransITPersonsRequest;
import com.dortanex.util.collections.Collections;

import entity.AddressDetail;
import entity.ContactDetail;
import entity.accommodation.Accommodation;
import entity.location.GPSLocator;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.xml.datatype.XMLGregorianCalendar;

public class CorporateToTransITAccommodationTransformerImpl implements
		CorporateToTransITAccommodationTransformer {

	/**
	 * Used only to map the request's travellers to participants; it can be supplied by injection
	 * or through the setter.
	 */
	@Inject
	CorporatePersonToTransITTransformer corporatePersonToTransITTransformer;

	@Override
	public GenerateTransITAccomodationResponse transformAccomodation(
			GenerateTransITAccomodationRequest generateTransITAccomodationRequest) {
		Accomodation accommodationService = new Accomodation();
		// The request's accommodation must be non-null, because its booking id is read on the next
		// line without a check.
		Accommodation accommodationEntity = generateTransITAccomodationRequest.getAccommodation();

		// String concatenation turns the booking id into text, for example 42 becomes "42".
		accommodationService.setId(accommodationEntity.getBookingId() + "");
		accommodationService.setServiceProviderConfirmationNumber(accommodationEntity.getReservationNumber());
		// generateRoom returns null when the entity has neither a room type code nor a room
		// description.
		Collections.safeAdd(accommodationService.getFacility(),generateRoom(accommodationEntity));
		accommodationService.setTimeFrame(generateTimeFrame(accommodationEntity));
		Collections.safeAdd(accommodationService.getRating(),determineRating(accommodationEntity));
		accommodationService.setServiceProvider(generateServiceProvider(generateTransITAccomodationRequest.getAccommodationProviderURI(),accommodationEntity));
		accommodationService.setLocation(generateLocation(accommodationEntity,generateTransITAccomodationRequest.getGpsLocator()));
		// The travellers list is wrapped in a person request, and the mapped travellers are
		// appended to the participant list that the accommodation returns.
		accommodationService.getParticipant().addAll(
				corporatePersonToTransITTransformer.mapTravellersToTransit(
						new GenerateTransITPersonsRequest(generateTransITAccomodationRequest.getTravellers())).getTravellers());

		return new GenerateTransITAccomodationResponse(accommodationService);
	}

	/**
	 * Returns a Location with up to two locators: first the hotel's named address, when the whole
	 * chain from booking hotel to address detail is present, then the GPS point when one is given;
	 * with neither, the locator list stays empty.
	 */
	public static Location generateLocation(Accommodation accommodationEntity,
			GPSLocator gpsLocator) {
		Location location = new Location();

		if (null != accommodationEntity.getMeansOfBookingHotel()
				&& null != accommodationEntity.getMeansOfBookingHotel().getHotel()
				&& null != accommodationEntity.getMeansOfBookingHotel().getHotel().getContactDetail()
				&& null != accommodationEntity.getMeansOfBookingHotel().getHotel().getContactDetail().getAddressDetail()) {
			location.getLocator().add(
					mapHotelAddressToNamedAddress(accommodationEntity.getMeansOfBookingHotel().getHotel()
							.getContactDetail().getAddressDetail()));
		}

		if (null != gpsLocator) {
			com.dortanex.transit._2008a.location.GPSLocator transITGPSLoc = new com.dortanex.transit._2008a.location.GPSLocator();
			// A supplied GPS locator must have both a latitude and a longitude, because
			// doubleValue is called on each without a check.
			transITGPSLoc.setLatitude(gpsLocator.getLatitude().doubleValue());
			transITGPSLoc.setLongitude(gpsLocator.getLongitude().doubleValue());
			location.getLocator().add(transITGPSLoc);
		}
		return location;
	}

	/**
	 * Returns null when there is no booking hotel or no hotel. Otherwise the URI is set even when
	 * it is null, and the name, description, contacts and chain are each added only when present.
	 */
	public static ServiceProvider generateServiceProvider(String serviceProviderURI,Accommodation accommodationEntity) {
		if (null == accommodationEntity.getMeansOfBookingHotel()
				|| null == accommodationEntity.getMeansOfBookingHotel().getHotel()) {
			return null;
		}
		
		ServiceProvider serviceProvider = new ServiceProvider();
	
		serviceProvider.setUri(serviceProviderURI);
		if (null != accommodationEntity.getMeansOfBookingHotel().getHotel().getHotelName()) {
			serviceProvider.setName(accommodationEntity.getMeansOfBookingHotel().getHotel().getHotelName());
		}
		if (null != accommodationEntity.getMeansOfBookingHotel().getHotel().getHotelDescription()) {
			serviceProvider.setDescription(accommodationEntity.getMeansOfBookingHotel().getHotel().getHotelDescription());
		}
		if (null != accommodationEntity.getMeansOfBookingHotel().getHotel().getContactDetail()) {
			// The hotel's contact detail is expanded into email, phone, mobile and fax channels
			// and appended to the provider's contacts.
			serviceProvider.getContact().addAll(mapHotelContactInfoToCommunicationChannels(accommodationEntity.getMeansOfBookingHotel().getHotel().getContactDetail()));
		}
		// A chain without a name is left out. A named chain becomes a second provider that holds
		// only that name, linked through partOf.
		if (null != accommodationEntity.getMeansOfBookingHotel().getHotel().getHotelChain()
				&& null != accommodationEntity.getMeansOfBookingHotel().getHotel().getHotelChain().getHotelChainName()) {
			ServiceProvider hotelChain = new ServiceProvider();
			hotelChain.setName(accommodationEntity.getMeansOfBookingHotel().getHotel().getHotelChain().getHotelChainName());
			serviceProvider.setPartOf(hotelChain);
		}
		
		return serviceProvider;
	}

	/**
	 * Converts the hotel rating to a Double, for example "4" gives 4.0. A missing booking hotel,
	 * hotel or rating gives null, and so does a NumberFormatException, such as one raised for text
	 * like "four".
	 */
	public static Rating determineRating(Accommodation accommodationEntity) {
		if (null != accommodationEntity.getMeansOfBookingHotel()
				&& null != accommodationEntity.getMeansOfBookingHotel().getHotel()
				&& null != accommodationEntity.getMeansOfBookingHotel()
				.getHotel().getRating()) {
			try {
				Rating rating = new Rating();
				rating.setRating(new Double(accommodationEntity.getMeansOfBookingHotel()
						.getHotel().getRating()));
				// Every rating this method produces is tagged with the same fixed scheme URI.
				rating.setRatingScheme("http://en.wikipedia.org/wiki/Tourist_Grading_Council_of_South_Africa"); 
				return rating;
			} catch (NumberFormatException e) {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Check-in maps to commence and check-out maps to complete, each only when present. When both
	 * are missing, an empty BoundedTimeFrame is returned rather than null.
	 */
	public static BoundedTimeFrame generateTimeFrame(Accommodation accommodationEntity) {
		BoundedTimeFrame timeFrame = new BoundedTimeFrame();

		if (null != accommodationEntity.getCheckinDate()) {
			DateTimePoint commenceTimeFrame = new DateTimePoint();
			// The new calendar uses the JVM default time zone, and setTimeInMillis replaces only
			// the instant, so the XML date-time carries that default zone.
			GregorianCalendar commenceCal = new GregorianCalendar();
			commenceCal.setTimeInMillis(accommodationEntity.getCheckinDate().getTime());
			XMLGregorianCalendar commence = SchemaDateTimeUtility.newXMLGregorianCalendar(commenceCal);
			commenceTimeFrame.setDateTime(commence);
			timeFrame.setCommence(commenceTimeFrame);
		}
		if (null != accommodationEntity.getCheckoutDate()) {
			DateTimePoint completeTimeFrame = new DateTimePoint();
			GregorianCalendar completeCal = new GregorianCalendar();
			completeCal.setTimeInMillis(accommodationEntity.getCheckoutDate().getTime());
			XMLGregorianCalendar complete = SchemaDateTimeUtility.newXMLGregorianCalendar(completeCal);
			completeTimeFrame.setDateTime(complete);
			timeFrame.setComplete(completeTimeFrame);
		}
		return timeFrame;
	}

	/*
	 * generateRoom compresses the room details of the accommodation into a TransIT Room
	 */

	public static Room generateRoom(Accommodation accommodationEntity) {
		// A Room is built when at least one of the two fields is present, and the other field may
		// then be null.
		if (null != accommodationEntity.getRoomTypeCode() || null != accommodationEntity.getRoomDescription()) {
			Room room = new Room();
			// The room type code is used as the room's name.
			room.setName(accommodationEntity.getRoomTypeCode());
			room.setDescription(accommodationEntity.getRoomDescription());
			return room;
		}
		return null;
	}

	/*
	 * mapHotelContactInfoToCommunicationChannels converts the contact details of a hotel into a list of TransIT CommunicationChannels.
	 * Phone and fax numbers are mapped to a different communication channel than mobile numbers.
	 */
	public static List<CommunicationChannel> mapHotelContactInfoToCommunicationChannels(ContactDetail contactDetail) {
		// The method always returns a list and never null; the list is empty when contactDetail is
		// null.
		List<CommunicationChannel> communicationChannels = new ArrayList<CommunicationChannel>();

		if (null != contactDetail) {
			//email
			Collections.safeAdd(communicationChannels,CommunicationChannelHelper.generateEmail(contactDetail.getEmail()));

			//phone
			Collections.safeAdd(communicationChannels,
					CommunicationChannelHelper.constructTransITPhoneNumber(
							contactDetail.getPhone(),
							"http://en.wikipedia.org/wiki/Employment",Telephone.class));

			//mobile
			Collections.safeAdd(communicationChannels,
					CommunicationChannelHelper.constructTransITPhoneNumber(
							contactDetail.getMobile(),
							"http://en.wikipedia.org/wiki/Mobile_device",Telephone.class));

			//fax
			Collections.safeAdd(communicationChannels,
					CommunicationChannelHelper.constructTransITPhoneNumber(
							contactDetail.getFax(),
							"http://en.wikipedia.org/wiki/Employment",Facsimile.class));
		}
		return communicationChannels;
	}

	/*
	 * mapHotelAddressToNamedAddress converts the hotel address to a TransIT location
	 */
	public static Locator mapHotelAddressToNamedAddress(AddressDetail addressDetail) {
		// A null address detail gives null, and generateLocation passes that result straight to
		// the locator list.
		if (null != addressDetail) {
			NamedAddress namedAddress = new NamedAddress();
			namedAddress.setStreet(addressDetail.getAddress());
			namedAddress.setCity(addressDetail.getCityName());
			// The city region is mapped to the suburb.
			namedAddress.setSuburb(addressDetail.getCityRegion());
			namedAddress.setStateOrProvince(addressDetail.getProvince());
			// Only the country code is copied, and only when a country is present.
			if (null != addressDetail.getCountry()) {
				namedAddress.setCountry(addressDetail.getCountry().getCountry_code());
			}
			return namedAddress;
		}
		return null;
	}
	
	/**
	 * Lets the person transformer be supplied without container injection.
	 */
	public void setCorporatePersonToTransITTransformer(
			CorporatePersonToTransITTransformer corporatePersonToTransITTransformer) {
		this.corporatePersonToTransITTransformer = corporatePersonToTransITTransformer;
	}

	private final static Logger logger = Logger.getLogger(CorporateToTransITAccommodationTransformerImpl.class.getName());

}
