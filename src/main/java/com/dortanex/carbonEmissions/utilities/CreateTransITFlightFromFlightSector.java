/*
 * Converts one stored flight sector into a TransIT Flight that carries its departure and arrival
 * IATA codes and a single seat configuration holding the sector's industry seat class.
 */
package com.dortanex.carbonEmissions.utilities;

import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;

import entity.flight.FlightSector;

public class CreateTransITFlightFromFlightSector {

	public static Flight buildTransITFlightFromDatabase(FlightSector flightSector) {
		Flight transITFlight = null;

		// Departure code, arrival code and seat class must all be present and non-empty; otherwise
		// no Flight is built and null is returned, so callers must check for it.
		if (flightSector.getDepartureAirport() != null && flightSector.getDepartureAirport().getAirportCode() != null && !flightSector.getDepartureAirport().getAirportCode().equals("")
				&& flightSector.getArrivalAirport() != null && flightSector.getArrivalAirport().getAirportCode() != null && !flightSector.getArrivalAirport().getAirportCode().equals("")
				&& flightSector.getIndustrySeatClass() != null && !flightSector.getIndustrySeatClass().value().equals("")) {
			transITFlight = new Flight();

			Airport departureLocation = new Airport();
			departureLocation.setIataCode(flightSector.getDepartureAirport().getAirportCode());
			transITFlight.setFrom(departureLocation);

			Airport arrivalLocation = new Airport();
			arrivalLocation.setIataCode(flightSector.getArrivalAirport().getAirportCode());
			transITFlight.setTo(arrivalLocation);

			SeatClass seatClass = new SeatClass();
			seatClass.setIndustryClass(flightSector.getIndustrySeatClass());

			SeatConfiguration seatConfiguration = new SeatConfiguration();
			seatConfiguration.setClazz(seatClass);

			// The seat configuration is appended to the list returned by getSeat rather than
			// assigned through a setter.
			transITFlight.getSeat().add(seatConfiguration);
		}

		return transITFlight;
	}

}
