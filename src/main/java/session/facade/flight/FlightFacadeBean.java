package session.facade.flight;

import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.person.AgentDTO;

import entity.flight.FlightFare;
import entity.flight.FlightSector;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import session.service.flight.FlightServiceLocal;
import session.service.flight.PNRReadServiceLocal;

import dornefen.xml.parser.parseObjects.OTA_TravelItineraryRS;

/**
 * The FlightFacade is responsible for the following functions for the Trip Object: 
 * 		Bookings:
 * 			Lists, Creation, Updates, Cancellation and Deletion of Flights
 * 
 */
@Stateless
@Local(FlightFacadeLocal.class)

public class FlightFacadeBean implements FlightFacadeLocal {

	/**
	 * Both services are injected by the container. Every method below only delegates, so the
	 * booking rules live in those services.
	 */
	@EJB
	FlightServiceLocal flightServiceLocal;
	
	@EJB
	PNRReadServiceLocal pnrReadServiceLocal;

    /**
     * Forwards the call to flightServiceLocal to create a flight reservation as specified in {@link FlightReservationDTO}
     */
    @Override
    public FlightReservationDTO bookFlights(FlightReservationDTO flightBookingDTO) throws Exception {
        // Any failure is printed and replaced by a new Exception with no message or cause, so
        // callers can only tell that booking failed.
        try {
			return flightServiceLocal.createFlightReservation(flightBookingDTO);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
    }

    /**
     * Forwards the call to flightServiceLocal to retrieve all flight reservations made for the specified trip.
     */
	@Override
	public List<FlightReservationDTO> retreiveFlightReservationsForTrip(String tripId) throws Exception {
		// Unlike bookFlights, the remaining methods let the service's exceptions pass through
		// unchanged.
		return flightServiceLocal.retreiveFlightReservationsForTrip(tripId);
	}
	
	/**
     * Forwards the call to flightServiceLocal to retrieve the flight reservations stored at the given booking engine
     *  for the given PNR
     */
    @Override
    public FlightReservationDTO retreiveFlightReservationsFromPNRAndBookingEngine(String pnr, String bookingengine) throws Exception {
        return flightServiceLocal.retreiveFlightReservationsFromPNRAndBookingEngine(pnr, bookingengine);
    }

    /**
     * Forwards the call to flightServiceLocal to cancel the given flight reservation as specified in {@link FlightReservationDTO}
     */
    @Override
    public FlightReservationDTO cancelFlightReservation(FlightReservationDTO fDTO) throws Exception {
    	return flightServiceLocal.cancelFlightReservation(fDTO);
	}

	/**
	 * Hands the itinerary and agent to the PNR read service rather than to flightServiceLocal.
	 */
	@Override
	public List<FlightReservationDTO> doPNRRead(
			OTA_TravelItineraryRS otaTravItin, AgentDTO agentDto) throws Exception {
		return pnrReadServiceLocal.doPNRRead(otaTravItin, agentDto);
	}

	@Override
	public FlightReservationDTO retreiveFlightReservationsByTripTravAndPNRNumber(String tripId, String PNRNumber) throws Exception {
		return flightServiceLocal.retreiveFlightReservationsByTripTravAndPNRNumber(tripId, PNRNumber);
	}
	
	@Override
	public FlightFare getFlightFareFromId(Long flightGrpId) throws Exception {
		return flightServiceLocal.getFlightFareFromId(flightGrpId);
	}

	@Override
	public List<FlightSector> getFlightSectorFromId(Long flightGrpId)
			throws Exception {
		return flightServiceLocal.getFlightSectorFromId(flightGrpId);
	}

	@Override
	public void updateFlightDetails(FlightFare flightFare,
			List<FlightSector> flightSectorList) throws Exception {
		flightServiceLocal.updateFlightDetails(flightFare, flightSectorList);
		
	}
	
	/**
	 * Delete, cancel and move take fare or group ids and pass them straight on; this facade does
	 * no checks of its own.
	 */
	@Override
	public void deleteFlightFromTrip(Long flightFareId) throws Exception {
		flightServiceLocal.deleteFlightFromTrip(flightFareId);
	}
	
	@Override
	public void cancelFlightFromTrip(Long flightFareId) throws Exception {
		flightServiceLocal.cancelFlightFromTrip(flightFareId);
	}
	
	@Override
	public void moveFlightFromTrip(Long flightGrpId, Long newTripId)
			throws Exception {
		flightServiceLocal.moveFlightFromTrip(flightGrpId, newTripId);
	}

	@Override
	public void updateFlightStatus(FlightFare fare) throws Exception {
		flightServiceLocal.updateFlightStatus(fare);
		
	}
	
	/**
	 * The result comes from the service and may not be the same object as the argument.
	 */
	@Override
	public FlightFare cancelFlight(FlightFare flight) throws Exception {
		return flightServiceLocal.cancelFlight(flight);
	}
	
}
