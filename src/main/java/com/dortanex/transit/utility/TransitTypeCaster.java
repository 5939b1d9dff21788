/*
 * Converts corporate-layer car rental, flight fare and accommodation records into TransIT schema
 * service objects through static methods. Each collection method walks its input, calls the
 * matching single-item converter and gathers the results in a HashSet. A null collection gives an
 * empty set. Single-item converters build a fresh target and turn entity dates into commence and
 * complete points through SchemaDateTimeUtility. They also copy provider, location and
 * confirmation-number fields. No state is shared between calls, so the methods can be called in
 * any order.
 */
package com.dortanex.transit.utility;

import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Locator;
import com.dortanex.transit._2008a.Rating;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.accommodation.Room;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.location.NamedAddress;
import com.dortanex.transit._2008a.rental.Car;
import com.dortanex.transit._2008a.rental.CarClass;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.taxi.ChaufferDrivenVehicle;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import dataTransferObject.flight.AirlineDTO;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightSectorDTO;

import entity.AddressDetail;
import entity.accommodation.Accommodation;
import entity.carRental.Carrental;

import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A static class to cast the corporate layer entities to TransitType
 * definitions.
 * 
 */
public class TransitTypeCaster{

	/*
	 * Do not allow instantiation of this class
	 */
	private TransitTypeCaster() {

	}

	/**
	 * Maps each car rental through toTransit(Carrental). A null collection yields an empty set
	 * rather than null, and a null element fails inside the per-item converter when its dates are
	 * read.
	 */
	public static Set<VehicleHire> toTransit(Collection<Carrental> services) {
		Set<VehicleHire> returnValue = new HashSet<VehicleHire>();
		if (services == null) {
			// TODO: Log this
			return returnValue;
		}
		for (Carrental carrental : services) {
			returnValue.add(toTransit(carrental));
		}
		return returnValue;
	}

	/**
	 * Builds a vehicle hire that runs from pickup to return. Both from and to dates must be
	 * non-null, since each is read through getTime() with no guard. The SIPP code becomes the
	 * car's provider-specific class, and the reservation number becomes the confirmation number.
	 */
	public static VehicleHire toTransit(Carrental carrental) {
		VehicleHire service = new VehicleHire();

		// Set the times
		BoundedTimeFrame timeFrame = new BoundedTimeFrame();
		DateTimePoint commenceTimeFrame = new DateTimePoint();
		// Copies the entity date's epoch milliseconds into a calendar in the default time zone, so
		// SchemaDateTimeUtility can produce the schema dateTime from it.
		GregorianCalendar commenceCal = new GregorianCalendar();
		commenceCal.setTimeInMillis(carrental.getFromDate().getTime());
		XMLGregorianCalendar commence = SchemaDateTimeUtility.newXMLGregorianCalendar(commenceCal);
		commenceTimeFrame.setDateTime(commence);
		timeFrame.setCommence(commenceTimeFrame);
		DateTimePoint completeTimeFrame = new DateTimePoint();
		GregorianCalendar completeCal = new GregorianCalendar();
		completeCal.setTimeInMillis(carrental.getToDate().getTime());
		XMLGregorianCalendar complete = SchemaDateTimeUtility.newXMLGregorianCalendar(completeCal);
		completeTimeFrame.setDateTime(complete);
		timeFrame.setComplete(completeTimeFrame);
		service.setTimeFrame(timeFrame);

		// Set ServiceProvider name
		ServiceProvider serviceProvider = new ServiceProvider();
		// The provider is attached before it is filled. This works because the service holds the
		// same object, so the later setters still show on it. Without a supplier it stays an empty
		// provider rather than null.
		service.setServiceProvider(serviceProvider);
		if (carrental.getCarSupplier() != null) {
			serviceProvider.setUri(carrental.getCarSupplier().getUrl());
			serviceProvider.setName(carrental.getCarSupplier().getCompany_name());
			serviceProvider.setDescription(carrental.getCarSupplier().getCompany_name());
		}

		// Office addresses are kept only as plain location names with no structured address, so a
		// null office address gives a location with a null name.
		service.setFrom(new Location());
		service.getFrom().setName(carrental.getRentalOfficeAdd());
		service.setTo(new Location());
		service.getTo().setName(carrental.getReturnOfficeAdd());

		// setVehicle property
		Car car = new Car();
		service.setVehicle(car);
		car.setClazz(new CarClass());
		car.getClazz().setProviderSpecificClass(carrental.getSIPPCode());

		// setServiceProviderConfirmationNumber property
		service.setServiceProviderConfirmationNumber(carrental.getReservationnumber());

		return service;
	}

	/**
	 * Converts a collection of Flight fares to a TransIT Service.
	 * 
	 * @param flightFares
	 *            a collection of Flight Fares.
	 * @return a set of TransIT Flight Services.
	 */
	public static Set<Flight> toTransitFlight(Collection<FlightFareDTO> flightFares) {

		// Flattens every sector of every fare into one set, so the fares themselves are not
		// represented. A null fare collection, or a fare with a null sector list, contributes
		// nothing; a null fare element throws.
		Set<Flight> flightServices = new HashSet<Flight>();

		if (flightFares != null) {

			for (FlightFareDTO fare : flightFares) {
				List<FlightSectorDTO> flightSectors = fare.getSectors();

				if (flightSectors != null) {
					for (FlightSectorDTO sector : flightSectors) {

						Flight flight = toTransit(sector);
						flightServices.add(flight);
					}
				}
			}
		}

		return flightServices;
	}

	/**
	 * Converts a flight sector to a TransIT service flightService.
	 * 
	 * @param sector
	 *            a flight sector to convert.
	 * @return a TransIT flight service.
	 */
	public static Flight toTransit(FlightSectorDTO sector) {

		// Requires non-null departure and arrival dates, times and airports, since all of them are
		// read without a guard. Only the marketing airline is optional.
		Flight flight = new Flight();

		// Set times
		BoundedTimeFrame timeFrame = new BoundedTimeFrame();
		DateTimePoint commenceTimeFrame = new DateTimePoint();
		// Builds a lexical dateTime from separate fields. The date is trimmed but the time is not,
		// and ":00" supplies the seconds, so a time of 14:30 ends as T14:30:00. The time field is
		// therefore expected to hold hours and minutes only.
		XMLGregorianCalendar commence = SchemaDateTimeUtility.newXMLGregorianCalendar(sector.getDepartureDate().trim()
				+ "T" + sector.getDepartureTime() + ":00");
		commenceTimeFrame.setDateTime(commence);
		timeFrame.setCommence(commenceTimeFrame);
		DateTimePoint completeTimeFrame = new DateTimePoint();
		XMLGregorianCalendar complete = SchemaDateTimeUtility.newXMLGregorianCalendar(sector.getArrivalDate().trim()
				+ "T" + sector.getArrivalTime() + ":00");
		completeTimeFrame.setDateTime(complete);
		timeFrame.setComplete(completeTimeFrame);
		flight.setTimeFrame(timeFrame);

		Airport departureAirport = new Airport();
		// The DTO's airport code is stored as the airport's IATA code, and the name is copied
		// unchanged.
		departureAirport.setIataCode(sector.getDepartureAirport().getCode());
		departureAirport.setName(sector.getDepartureAirport().getName());
		flight.setFrom(departureAirport);

		Airport arrivalAirport = new Airport();
		arrivalAirport.setIataCode(sector.getArrivalAirport().getCode());
		arrivalAirport.setName(sector.getArrivalAirport().getName());
		flight.setTo(arrivalAirport);

		// Set Service Provider name
		AirlineDTO airline = sector.getMarketingAirline();
		// Without a marketing airline the flight gets no service provider at all, unlike the
		// rental converters, which always attach one.
		if (airline != null) {
			ServiceProvider serviceProvider = new ServiceProvider();
			serviceProvider.setName(airline.getName());
			
			IndustryIdentifier industryIdentifier = new IndustryIdentifier();
			// Tags the airline code with a scheme URI, so the identifier reads as an IATA airline
			// code rather than a bare string.
			industryIdentifier.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
			industryIdentifier.setIdentifier(airline.getCode());
			serviceProvider.getIndustryIdentifier().add(industryIdentifier);

			flight.setServiceProvider(serviceProvider);
		}

		// The booking's PNR serves as the provider confirmation number.
		flight.setServiceProviderConfirmationNumber(sector.getPNR());

		// Each flight gets exactly one seat configuration, which holds the sector's industry seat
		// class.
		SeatConfiguration seat = new SeatConfiguration();
		SeatClass seatClass = new SeatClass();
		seatClass.setIndustryClass(sector.getIndustrySeatClass());
		seat.setClazz(seatClass);
		flight.getSeat().add(seat);
		
		flight.setNumber(sector.getFlightNumber());

		return flight;
	}

	/**
	 * Maps each accommodation through toTransit(Accommodation). Null input yields an empty set,
	 * and a null element throws when its dates are read.
	 */
	public static Set<Accomodation> toTransitAccommodation(Collection<Accommodation> accommodations) {
		Set<Accomodation> accommodationServices = new HashSet<Accomodation>();

		if (accommodations != null) {

			for (Accommodation accommodation : accommodations) {
				Accomodation accommodationService = toTransit(accommodation);
				accommodationServices.add(accommodationService);
			}
		}

		return accommodationServices;
	}

	public static Accomodation toTransit(Accommodation accommodation) {

		// Requires non-null check-in and check-out dates and a non-null means of booking. Only the
		// hotel behind the means of booking may be null; then the provider stays empty and no
		// rating or location is set.
		Accomodation accommodationService = new Accomodation();
		// Set the times
		BoundedTimeFrame timeFrame = new BoundedTimeFrame();

		DateTimePoint commenceTimeFrame = new DateTimePoint();
		GregorianCalendar commenceCal = new GregorianCalendar();
		commenceCal.setTimeInMillis(accommodation.getCheckinDate().getTime());
		XMLGregorianCalendar commence = SchemaDateTimeUtility.newXMLGregorianCalendar(commenceCal);
		commenceTimeFrame.setDateTime(commence);
		timeFrame.setCommence(commenceTimeFrame);

		DateTimePoint completeTimeFrame = new DateTimePoint();
		GregorianCalendar completeCal = new GregorianCalendar();
		completeCal.setTimeInMillis(accommodation.getCheckoutDate().getTime());
		XMLGregorianCalendar complete = SchemaDateTimeUtility.newXMLGregorianCalendar(completeCal);
		completeTimeFrame.setDateTime(complete);
		timeFrame.setComplete(completeTimeFrame);

		accommodationService.setTimeFrame(timeFrame);

		// set ServiceProvider name
		ServiceProvider serviceProvider = new ServiceProvider();
		// getMeansOfBookingHotel() is called unguarded here and in each later step, so a null
		// value there throws NullPointerException.
		if (accommodation.getMeansOfBookingHotel().getHotel() != null) {
			serviceProvider.setName(accommodation.getMeansOfBookingHotel().getHotel().getHotelName());
			serviceProvider.setDescription(accommodation.getMeansOfBookingHotel().getHotel().getHotelDescription());
		}
		accommodationService.setServiceProvider(serviceProvider);

		// set the rating
		if (accommodation.getMeansOfBookingHotel().getHotel() != null) {
			String ratingStr = accommodation.getMeansOfBookingHotel().getHotel().getRating();
			Rating rating = new Rating();
			// Parses the hotel's rating text, so "4.5" becomes 4.5 and is added. Null or
			// non-numeric text throws inside the try block and leaves the rating list unchanged,
			// because the Rating is added only after a successful parse.
			try {
				Double ratingDouble = new Double(ratingStr);
				rating.setRating(ratingDouble);
				accommodationService.getRating().add(rating);
			} catch (Exception e) {
				// Cannot create a Double rating
			}
		}

		// set the room description
		Room room = new Room();
		// One room facility is always added, even when the room type code and description are
		// null.
		room.setName(accommodation.getRoomTypeCode());
		room.setDescription(accommodation.getRoomDescription());
		accommodationService.getFacility().add(room);

		// set the location
		if (accommodation.getMeansOfBookingHotel().getHotel() != null
				&& accommodation.getMeansOfBookingHotel().getHotel().getContactDetail() != null
				&& accommodation.getMeansOfBookingHotel().getHotel().getContactDetail().getAddressDetail() != null) {
			// Hotel, contact detail and address detail are all checked first, so mapToNamedAddress
			// never receives null here and no null locator enters the list.
			Location location = new Location();
			location.getLocator().add(
					mapToNamedAddress(accommodation.getMeansOfBookingHotel().getHotel().getContactDetail()
							.getAddressDetail()));
			accommodationService.setLocation(location);
		}

		// set the service provider number
		accommodationService.setServiceProviderConfirmationNumber(accommodation.getReservationNumber());
		return accommodationService;

	}

	/**
	 * Maps street, city and province onto a named address. It returns null for null input, so a
	 * caller that adds the result to a list should check the input first.
	 */
	public static Locator mapToNamedAddress(AddressDetail addressDetail){
		if(addressDetail!=null){
			NamedAddress namedAddress = new NamedAddress();
			namedAddress.setStreet(addressDetail.getAddress());
			namedAddress.setLocale(addressDetail.getCityName());
			namedAddress.setStateOrProvince(addressDetail.getProvince());
			return namedAddress;
		}
		
		return null;
		
	}
	
	/**
	 * Builds a chauffeur-driven trip from a car rental. Unlike toTransit(Carrental), it sets only
	 * the commence point, so the time frame has no completion, and it attaches no vehicle or car
	 * class. The from date must be non-null; the to date is never read.
	 */
	public static ChaufferDrivenVehicle transferToTransit(Carrental carrental) {
		ChaufferDrivenVehicle service = new ChaufferDrivenVehicle();

		// Set the times
		BoundedTimeFrame timeFrame = new BoundedTimeFrame();
		DateTimePoint commenceTimeFrame = new DateTimePoint();
		GregorianCalendar commenceCal = new GregorianCalendar();
		commenceCal.setTimeInMillis(carrental.getFromDate().getTime());
		XMLGregorianCalendar commence = SchemaDateTimeUtility.newXMLGregorianCalendar(commenceCal);
		commenceTimeFrame.setDateTime(commence);
		timeFrame.setCommence(commenceTimeFrame);
		service.setTimeFrame(timeFrame);

		// Set ServiceProvider name
		ServiceProvider serviceProvider = new ServiceProvider();
		if (carrental.getCarSupplier() != null) {
			serviceProvider.setUri(carrental.getCarSupplier().getUrl());
			serviceProvider.setName(carrental.getCarSupplier().getCompany_name());
			serviceProvider.setDescription(carrental.getCarSupplier().getCompany_name());
		}
		service.setServiceProvider(serviceProvider);

		// setStart
		service.setFrom(new Location());
		service.getFrom().setName(carrental.getRentalOfficeAdd());
		// setEnd
		service.setTo(new Location());
		service.getTo().setName(carrental.getReturnOfficeAdd());
		// setServiceProviderConfirmationNumber property
		service.setServiceProviderConfirmationNumber(carrental.getReservationnumber());

		return service;
	}
}
