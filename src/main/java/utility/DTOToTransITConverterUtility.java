/*
 * Converts trip DTOs into TransIT itineraries made of Flight services. The trip method walks each
 * flight reservation and each of its fares, and the fare method turns every sector of a fare into
 * one Flight. The sector method maps times, marketing airline, airports, flight number, stops,
 * equipment and seat class onto that Flight. The flights keep the input order of reservations,
 * fares and sectors.
 */
package utility;

import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.flight.Aircraft;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.flight.FlightSectorDTO;
import dataTransferObject.trip.TripDTO;

import java.util.ArrayList;
import java.util.List;

public class DTOToTransITConverterUtility {
	
	public Itinerary convertTripDTOToATransITItinerary(TripDTO tripDTO) {
		Itinerary itinerary = new Itinerary();
		List<Flight> flights=new ArrayList<Flight>();
		// A trip with no reservation list still yields an itinerary, just with no services.
		if(tripDTO.getFlightReservationList()!=null){
			for(FlightReservationDTO flightReservationDTO:tripDTO.getFlightReservationList()){
				for(FlightFareDTO flightFareDTO:flightReservationDTO.getFares()){
					flights.addAll(convertFlightFareDTOToTransITFlights(flightFareDTO));
				}
			}
		}
		itinerary.getService().addAll(flights);
		return itinerary;
	}

	public List<Flight> convertFlightFareDTOToTransITFlights(FlightFareDTO flightFareDTO) {
		List<Flight>  flights = new ArrayList<Flight>();
		
		for(FlightSectorDTO flightSector:flightFareDTO.getSectors()){
			Flight flight = convertFlightSectorDTOToATransITFlight(flightSector);
			flights.add(flight);
		}
		return flights;
	}
	
	public Flight convertFlightSectorDTOToATransITFlight(FlightSectorDTO flightSectorDTO) {
		Flight flight = new Flight();
		
		BoundedTimeFrame timeFrame = new BoundedTimeFrame();
		DateTimePoint dtpCommence = new DateTimePoint();
		// Date and time are joined with "T" and ":00" is appended as seconds, so the time is
		// expected as hours and minutes: a departure time of 14:30 becomes ...T14:30:00.
		dtpCommence.setDateTime(SchemaDateTimeUtility.newXMLGregorianCalendar(flightSectorDTO.getDepartureDate()+"T"+flightSectorDTO.getDepartureTime()+":00"));
		timeFrame.setCommence(dtpCommence);
		
		// The completion point is set only when both arrival date and time are non-empty;
		// otherwise the time frame has a start and no end.
		if(flightSectorDTO.getArrivalDate()!=null && !flightSectorDTO.getArrivalDate().equals("")
		&& flightSectorDTO.getArrivalTime()!=null && !flightSectorDTO.getArrivalTime().equals("")
		) {
			DateTimePoint dtpComplete = new DateTimePoint();
			dtpComplete.setDateTime(SchemaDateTimeUtility.newXMLGregorianCalendar(flightSectorDTO.getArrivalDate()+"T"+flightSectorDTO.getArrivalTime()+":00"));
			timeFrame.setComplete(dtpComplete);
		}
		
		flight.setTimeFrame(timeFrame);
		// Without a marketing airline the flight has no service provider; with one, the airline
		// code is stored as an identifier tagged with the IATA code scheme.
		if(flightSectorDTO.getMarketingAirline()!=null) {
			ServiceProvider sp = new ServiceProvider();
			sp.setName(flightSectorDTO.getMarketingAirline().getName());
			IndustryIdentifier iataId = new IndustryIdentifier();
			iataId.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
			iataId.setIdentifier(flightSectorDTO.getMarketingAirline().getCode());
			sp.getIndustryIdentifier().add(iataId);
			flight.setServiceProvider(sp);
		}
		
		Airport from = new Airport();
		// The airport code also serves as the name, so from and to carry no separate airport
		// names.
		from.setIataCode(flightSectorDTO.getDepartureAirport().getCode());
		from.setName(flightSectorDTO.getDepartureAirport().getCode());
		flight.setFrom(from);
		
		Airport to = new Airport();
		to.setIataCode(flightSectorDTO.getArrivalAirport().getCode());
		to.setName(flightSectorDTO.getArrivalAirport().getCode());
		flight.setTo(to);
		
		flight.setNumber(flightSectorDTO.getFlightNumber());
		
		// one empty via airport per stop
		if(flightSectorDTO.getNumberOfStops()!=null && !flightSectorDTO.getNumberOfStops().equals("") && flightSectorDTO.getNumberOfStops().matches("\\d+")) {
			for(int i=0; i < Integer.parseInt(flightSectorDTO.getNumberOfStops());i++) {
				Airport via = new Airport();

				flight.getVia().add(via);
				
			}
		}
		
		Aircraft aircraft = new Aircraft();
		
		aircraft.setModelName(flightSectorDTO.getEquipment());
		flight.setVehicle(aircraft);
		
		
		
		// Each flight gets exactly one seat configuration, holding both the industry class and the
		// provider's own class code.
		SeatConfiguration seatConfig = new SeatConfiguration();
		SeatClass seatClass = new SeatClass();
		seatClass.setIndustryClass(flightSectorDTO.getIndustrySeatClass());
        seatClass.setProviderSpecificClass(flightSectorDTO.getFlightClass());
        seatConfig.setClazz(seatClass);
		
        flight.getSeat().add(seatConfig);
        
		return flight;
	}

}
