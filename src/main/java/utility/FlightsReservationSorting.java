package utility;

import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.flight.FlightSectorDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorting logic for FlightReservationDTO
 */
public class FlightsReservationSorting implements Comparator<FlightReservationDTO>{

	
	/**
	 * Orders reservations by the first departure of their sectors, earliest first; the sectors of
	 * all fares are gathered into new lists and sorted, so the DTOs are not modified.
	 */
	@Override
	public int compare(FlightReservationDTO o1, FlightReservationDTO o2) {
		
		
		List<FlightFareDTO> flightFareDTOList1 = o1.getFares();
		List<FlightFareDTO> flightFareDTOList2 = o2.getFares();
		List<FlightSectorDTO> flightSectorDTO1 = new ArrayList<FlightSectorDTO>();
		List<FlightSectorDTO> flightSectorDTO2 = new ArrayList<FlightSectorDTO>();
		
		// The sectors of every fare take part in the comparison.
		for (FlightFareDTO flightFareDTO1 : flightFareDTOList1) {
			flightSectorDTO1.addAll(flightFareDTO1.getSectors());
		}
		
		for (FlightFareDTO flightFareDTO2 : flightFareDTOList2) {
			flightSectorDTO2.addAll(flightFareDTO2.getSectors());
		}

		/*
		 * Sort the sectors by departure date / time
		 */
		Collections.sort(flightSectorDTO1);
		Collections.sort(flightSectorDTO2);

		// Compares "date time" as text, so the order is chronological only if both parts have a
		// fixed width with the most significant field first.
		String departureDateTime1 = flightSectorDTO1.get(0).getDepartureDate()+ " " + flightSectorDTO1.get(0).getDepartureTime();  
		String departureDateTime2 = flightSectorDTO2.get(0).getDepartureDate()+ " " + flightSectorDTO2.get(0).getDepartureTime(); 
		
		return (departureDateTime1.compareTo(departureDateTime2));

	}

}
