/*
 * Declares the local contract for flight bookings on a trip: booking, listing, reading
 * reservations from a PNR, updating fares and sectors, and cancelling, moving or deleting flights.
 * FlightFacadeBean implements it by passing each call straight to the flight service, except
 * doPNRRead, which goes to the PNR read service, so the facade keeps no state of its own.
 */
package session.facade.flight;

import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.person.AgentDTO;

import entity.flight.FlightFare;
import entity.flight.FlightSector;

import java.util.List;

import javax.ejb.Local;

import dornefen.xml.parser.parseObjects.OTA_TravelItineraryRS;

/**
 * The FlightFacade is responsible for the following functions for the Trip Object: 
 * 		Bookings:
 * 			Lists, Creation, Updates, Cancellation and Deletion of Flights
 * 
 */
@Local
public interface FlightFacadeLocal {

	/**
	 * In FlightFacadeBean any failure from the service is printed and rethrown as a new Exception
	 * without a message or cause, so callers cannot rely on either.
	 */
	public FlightReservationDTO bookFlights(FlightReservationDTO fDTO) throws Exception;

	public List<FlightReservationDTO> retreiveFlightReservationsForTrip(String tripId) throws Exception;
	
	public FlightReservationDTO retreiveFlightReservationsFromPNRAndBookingEngine(String pnr, String bookingEngine) throws Exception;

	public FlightReservationDTO cancelFlightReservation(FlightReservationDTO fDTO) throws Exception;
	
	public FlightFare cancelFlight(FlightFare flight) throws Exception;

	public List<FlightReservationDTO> doPNRRead(OTA_TravelItineraryRS otaTravItin, AgentDTO agentDto) throws Exception;

	public FlightReservationDTO retreiveFlightReservationsByTripTravAndPNRNumber(String tripId, String PNRNumber) throws Exception ;
	
	public FlightFare getFlightFareFromId(Long id) throws Exception;
	
	public List<FlightSector> getFlightSectorFromId(Long id) throws Exception;
	
	public void updateFlightDetails(FlightFare flightFare, List<FlightSector> flightSectorList) throws Exception;

	public void deleteFlightFromTrip(Long flightFareId) throws Exception;

	public void cancelFlightFromTrip(Long flightFareId) throws Exception;

	public void moveFlightFromTrip(Long flightGrpId, Long newTripId) throws Exception;

	public void updateFlightStatus(FlightFare flightFare) throws Exception;

}
