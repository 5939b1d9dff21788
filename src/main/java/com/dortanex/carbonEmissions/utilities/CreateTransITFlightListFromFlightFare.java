/*
 * Builds the TransIT flight list for a fare by loading its sectors through the
 * FlightSector.findByFlightFareId named query. Each usable sector becomes a Flight with from and
 * to airports and one seat configuration. Unlike the single-sector builder, a missing seat class
 * does not drop the sector but falls back to economy, and sectors without an airport code are left
 * out rather than returned as null.
 */
package com.dortanex.carbonEmissions.utilities;

import com.dortanex.carbonEmissions.impl.CalculateCarbonEmissionsDerivedValuesImpl;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;

import entity.flight.FlightFare;
import entity.flight.FlightSector;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
@Deprecated
public class CreateTransITFlightListFromFlightFare {

	Logger logger = Logger.getLogger(CalculateCarbonEmissionsDerivedValuesImpl.class);

	@PersistenceContext
	EntityManager entityManager;

	public List<Flight> buildTransITFlightListFromDatabase(FlightFare flightFare) {
		List<Flight> transITFlightList = new ArrayList<Flight>();

		Query findAllFlightSectors = entityManager.createNamedQuery("FlightSector.findByFlightFareId");
		// The named query takes a positional parameter, bound here to the fare's id.
		findAllFlightSectors.setParameter(1, flightFare.getFlightFareId());

		List<FlightSector> flightSectorList = (List<FlightSector>) findAllFlightSectors.getResultList();

		for (FlightSector flightSector : flightSectorList) {
			Flight transITFlight = null;

			// A sector without two non-empty airport codes is left out, so the result can hold
			// fewer flights than sectors, or none at all.
			if (flightSector.getDepartureAirport() != null && flightSector.getDepartureAirport().getAirportCode() != null && !flightSector.getDepartureAirport().getAirportCode().equals("")
					&& flightSector.getArrivalAirport() != null && flightSector.getArrivalAirport().getAirportCode() != null && !flightSector.getArrivalAirport().getAirportCode().equals("")) {
				transITFlight = new Flight();

				Airport departureLocation = new Airport();
				departureLocation.setIataCode(flightSector.getDepartureAirport().getAirportCode());
				transITFlight.setFrom(departureLocation);

				Airport arrivalLocation = new Airport();
				arrivalLocation.setIataCode(flightSector.getArrivalAirport().getAirportCode());
				transITFlight.setTo(arrivalLocation);

				SeatClass seatClass = new SeatClass();

				// A null or empty seat class becomes ECONOMY, so each returned flight has exactly
				// one seat class set.
				if (flightSector.getIndustrySeatClass() != null && !flightSector.getIndustrySeatClass().value().equals("")) {
					seatClass.setIndustryClass(flightSector.getIndustrySeatClass());
				} else {
					seatClass.setIndustryClass(IndustrySeatClass.ECONOMY);
				}

				SeatConfiguration seatConfiguration = new SeatConfiguration();
				seatConfiguration.setClazz(seatClass);

				transITFlight.getSeat().add(seatConfiguration);

				transITFlightList.add(transITFlight);
			}
		}

		return transITFlightList;
	}

}
