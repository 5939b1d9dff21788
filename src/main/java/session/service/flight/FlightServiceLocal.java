package session.service.flight;

import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.person.AgentDTO;

import entity.SupplierBookingConfirmation;
import entity.flight.FlightFare;
import entity.flight.FlightSector;

import java.util.List;

import javax.ejb.Local;

import session.service.flight.delete.DeleteFlightRequest;
import session.service.flight.delete.DeleteFlightResponse;
import session.service.flight.delete.FlightSectorDoesntExist;

/**
 * Local view of the flight service; methods declaring Exception can fail with any checked
 * exception.
 */
@Local
public interface FlightServiceLocal
{

	FlightReservationDTO createFlightReservation(FlightReservationDTO flightReservationDTO) throws Exception;

	List<FlightReservationDTO> retreiveFlightReservationsForTrip(String tripId) throws Exception;

	/**
	 * Needs both a PNR and a booking engine, and returns a single reservation
	 * rather than a list.
	 */
	FlightReservationDTO retreiveFlightReservationsFromPNRAndBookingEngine(String pnr, String bookingEngine) throws Exception;

	FlightReservationDTO cancelFlightReservation(FlightReservationDTO flightReservationDTO) throws Exception;

	FlightFare cancelFlight(FlightFare flightFare) throws Exception;
	
	/**
	 * Both keys are passed as strings, including the trip id.
	 */
	FlightReservationDTO retreiveFlightReservationsByTripTravAndPNRNumber(String tripId, String pnrNama) throws Exception;

	/**
	 * Takes fare DTOs already loaded from the database for a PNR read.
	 */
	void cancelFlightsForPNRRead(List<FlightFareDTO> dbFlightFareDTOsToCancelForPNRRead) throws Exception;
	
	/**
	 * The agent is passed along with the fares to ticket.
	 */
	void ticketFlightsForPNRReadIfTicketed(List<FlightFareDTO> dbFlightFareDTOsToTicket, AgentDTO agent) throws Exception;
	
	/**
	 * Persistence failures are reported as TravelPersistException rather than a plain Exception.
	 */
	void persistFlightReservation(FlightFare flightFare, List<FlightSector> flightSectors, String orderNumber, String companyName) throws TravelPersistException;
	
    /**
     * Deprecated; getFlightFareDetails declares UnknownFlightFareIdException for an unknown id.
     */
    @Deprecated
    FlightFare getFlightFareFromId(Long flightFareId) throws Exception;

    /**
     * Deprecated; although it takes one sector id, it returns a list.
     */
    @Deprecated
    List<FlightSector> getFlightSectorFromId(Long flightSectorId) throws Exception;

    /**
	 * Returns list of all {@link FlightSector} instances for a given flight fare id.
	 * 
	 * @param flightFareId id of the {@link FlightFare} whose {@link FlightSector} instances are to be retrieved. 
	 * @return see method description.
	 * @throws UnknownFlightFareIdException if no flight fare found for the given id.
	 */
	List<FlightSector> getAllFlightSectorsForAFlightFare(Long flightFareId) throws UnknownFlightFareIdException;

	/**
	 * Returns flight fare details for a given id.
	 * 
	 * @param flightFareId id of the {@link FlightFare} flight fare details for which are to be returned. 
	 * @return see method description.
	 * @throws UnknownFlightFareIdException if no flight fare found for the given id.
	 */
	GetFlightFareDetailsResponse getFlightFareDetails(Long flightFareId) throws UnknownFlightFareIdException;

	/**
	 * Update flight fare and flight sector details.
	 * 
	 * @param flightFare instance of flightFare entity to be updated.
	 * @param flightSectors list of flight sector entities to be updated.
	 * @throws Exception if the update fails.
	 */
	void updateFlightDetails(FlightFare flightFare, List<FlightSector> flightSectors) throws Exception;

	/**
	 * Method to delete a flight fare from a trip. If the flight sector(s) on this flight fare
	 * where made part of the trip separately (not with the flight), then these flight sector(s)
	 * are not deleted. All the payments for the flight fare, if any, are deleted too.
	 * 
	 * @param flightFareId id of the flight fare to delete.
	 * @throws Exception when flightFare can't be found.
	 */
	void deleteFlightFromTrip(Long flightFareId) throws Exception;
	
	/**
	 * Method to cancel a flight fare from a trip. 
	 * 
	 * @param flightFareId id of the flight fare to cancel.
	 * @throws Exception when flightFare can't be found.
	 */
	void cancelFlightFromTrip(Long flightFareId) throws Exception;
	
	/**
	 * Method to get supplier booking confirmation from flight fare id.
	 *
	 * @param flightFareId id of the flight fare.
	 * @throws Exception when flightFare can't be found.
	 */
	SupplierBookingConfirmation retreiveSupplierBookingConfirmtationByFlightFareId(Long flightFareId) throws Exception;

	/**
	 * Method to move a flight fare from one trip to another.
	 * 
	 * @throws Exception when the flight fare or a trip doesn't exist.
	 */
	void moveFlightFromTrip(Long flightGrpId, Long newTripId) throws Exception;
	
	/**
	 * Method to update a flight fare status. 
	 * 
	 * @param flightFare flight fare to update.
	 * @throws Exception if the update fails.
	 */
	void updateFlightStatus(FlightFare flightFare) throws Exception;

	/**
	 * Finds the flight sectors on a trip. 
	 * @return see method description.
	 * @throws UnknownTripException if the trip doesn't exist.
	 */
	FindFlightSectorsOnTripResponse findAllFlightSectorsOnATrip(FindFlightSectorsOnTripRequest request) throws UnknownTripException;
	
	/**
	 * Finds the flight fares on a trip.
	 * @return see method description.
	 * @throws UnknownTripException if the trip doesn't exist.
	 */
	FindFlightFaresOnTripResponse findAllFlightFaresOnATrip(FindFlightFaresOnTripRequest request) throws UnknownTripException;
	
	/**
	 * Deletes a flight sector from a trip.
	 * @return see method description.
	 * @throws FlightSectorDoesntExist if the flight sector doesn't exist.
	 */
	DeleteFlightResponse deleteFlightSectorFromTrip(DeleteFlightRequest request) throws FlightSectorDoesntExist; 
}
